/*
 * Builds a 1920 by 85 strip with four player name slots, an "R" marker and either a start arrow or
 * a "+/-" label. The no-argument constructor starts in entry mode, with four NameField editors and
 * pencil icons, and an arrow whose image checkCondition swaps as the fields become ready. Clicking
 * the arrow once all four are ready copies the trimmed text into fixed labels, removes the editors
 * and the arrow, and starts a new game. The array constructor skips entry and shows the given
 * names at once, and setRanks and refresh update the slots later.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class NamesPanel extends Group
{
	/**
	 * Indexed in parallel with names, so icon i sits just right of name slot i and later carries
	 * that slot's king or kooz mark.
	 */
	Image[] icons = new Image[4];

	Label[] names = new Label[4];
	
	/**
	 * Only the no-argument constructor assigns these and arrow, so checkCondition must only be
	 * called on panels built that way.
	 */
	NameField nameField1;
	NameField nameField2;
	NameField nameField3;
	NameField nameField4;
	
	Image arrow;
	
	public NamesPanel()
	{
		setSize(1920, 85);
		
		TextField.TextFieldStyle style = new TextField.TextFieldStyle();
		style.fontColor = Color.WHITE;
		BitmapFont fieldFont = MainApplication.assets.manager.get("data/Fonts/MainFont.fnt", BitmapFont.class);
		fieldFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		style.font = fieldFont;
		style.cursor = MainApplication.assets.getTextureRegionDrawable("data/Images/Objects/FieldCursor.png");
		
		final Label.LabelStyle labelStyle = new Label.LabelStyle();
		BitmapFont font = MainApplication.assets.manager.get("data/Fonts/MainFont.fnt", BitmapFont.class);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		labelStyle.font = font;
		
		Label round = new Label("R", labelStyle);
		round.setX(55);
		addActor(round);
		// Kept final and not added yet so the arrow's click handler can add it in place of the
		// arrow once entry ends.
		final Label stats = new Label("+/-", labelStyle);
		stats.setX(1810);

		nameField1 = new NameField(style, this, "Player 1...");
		nameField1.setX(125);
		
		nameField2 = new NameField(style, this, "Player 2...");
		nameField2.setX(540);
		
		nameField3 = new NameField(style, this, "Player 3...");
		nameField3.setX(965);
		
		nameField4 = new NameField(style, this, "Player 4...");
		nameField4.setX(1390);
		
		// Created empty and not added until entry finishes; each sits 5 px right of its field and
		// is 320 wide, the same limit setLabelText scales to.
		names[0] = new Label(null, labelStyle);
		names[0].setBounds(125, 0, 320, 85);
		names[0].setAlignment(Align.center);
		names[1] = new Label(null, labelStyle);
		names[1].setBounds(545, 0, 320, 85);
		names[1].setAlignment(Align.center);
		names[2] = new Label(null, labelStyle);
		names[2].setBounds(970, 0, 320, 85);
		names[2].setAlignment(Align.center);
		names[3] = new Label(null, labelStyle);
		names[3].setBounds(1395, 0, 320, 85);
		names[3].setAlignment(Align.center);
		
		icons[0] = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		icons[0].setX(450);
		icons[1] = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		icons[1].setX(875);
		icons[2] = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		icons[2].setX(1300);
		icons[3] = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		icons[3].setX(1720);
		
		for(Image i:icons)
			addActor(i);
		
		addActor(nameField1);
		addActor(nameField2);
		addActor(nameField3);
		addActor(nameField4);
		
		arrow = new Image(MainApplication.assets.getLogoSpriteDrawable("Arrow3"));
		
		arrow.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Clicks are ignored until every field reports ready, which is the same test that
				// makes checkCondition show Arrow1.
				if(isReady())
				{
					nameField1.disableKeyboard();
					nameField2.disableKeyboard();
					nameField3.disableKeyboard();
					nameField4.disableKeyboard();

					// The text is read and trimmed before the fields are removed, so each label
					// gets what its own editor held.
					setLabelText(names[0], nameField1.getText().trim());
					setLabelText(names[1], nameField2.getText().trim());
					setLabelText(names[2], nameField3.getText().trim());
					setLabelText(names[3], nameField4.getText().trim());
					
					nameField1.remove();
					nameField2.remove();
					nameField3.remove();
					nameField4.remove();
					
					// The drawables are cleared but the actors stay in place, so setRanks can
					// later fill the same positions.
					for(Image image:icons)
						image.setDrawable(null);
					for(Label n:names) addActor(n);
					arrow.remove();
					addActor(stats);
					
					MainApplication.appscreen.newStart();
					DataManager.startNewGame();
					// After the game starts, frames are drawn only when libGDX is asked to render
					// or input arrives, not every frame.
					Gdx.graphics.setContinuousRendering(false);
				}
			}
		});
		
		arrow.setX(1810);
		addActor(arrow);
	}
	
	/**
	 * Read-only panel; namesArray must hold at least four entries or the loop throws. Unlike the
	 * other constructor, no setSize call is made.
	 */
	public NamesPanel(String[] namesArray)
	{
		final Label.LabelStyle labelStyle = new Label.LabelStyle();
		BitmapFont font = MainApplication.assets.manager.get("data/Fonts/MainFont.fnt", BitmapFont.class);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		labelStyle.font = font;
		
		names[0] = new Label(null, labelStyle);
		names[0].setBounds(125, 0, 320, 85);
		names[0].setAlignment(Align.center);
		names[1] = new Label(null, labelStyle);
		names[1].setBounds(545, 0, 320, 85);
		names[1].setAlignment(Align.center);
		names[2] = new Label(null, labelStyle);
		names[2].setBounds(970, 0, 320, 85);
		names[2].setAlignment(Align.center);
		names[3] = new Label(null, labelStyle);
		names[3].setBounds(1395, 0, 320, 85);
		names[3].setAlignment(Align.center);
		
		for(int i = 0; i < 4; i++)
		{
			setLabelText(names[i], namesArray[i]);
			addActor(names[i]);
		}
		
		icons[0] = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		icons[0].setX(450);
		icons[1] = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		icons[1].setX(875);
		icons[2] = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		icons[2].setX(1300);
		icons[3] = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		icons[3].setX(1720);
		
		// Icons start blank here and only show once setRanks is called.
		for(Image i:icons) { i.setDrawable(null); addActor(i); }
		
		Label round = new Label("R", labelStyle);
		round.setX(55);
		addActor(round);
		Label stats = new Label("+/-", labelStyle);
		stats.setX(1810);
		addActor(stats);
	}
	
	/**
	 * Shows Arrow1 when all four fields are ready and Arrow3 otherwise.
	 */
	public void checkCondition()
	{		
		int n = 3;
		
		if(isReady())
			n = 1;
		
		arrow.setDrawable(MainApplication.assets.getLogoSpriteDrawable("Arrow" + n));
	}
	
	private boolean isReady()
	{
		return (nameField1.isReady() && nameField2.isReady() && nameField3.isReady() && nameField4.isReady());
	}
	
	public CharSequence getName(int index)
	{
		return names[index].getText();
	}
	
	/**
	 * All icons are cleared first so only two marks remain. If both indexes are equal, that slot
	 * shows Kooz because it is set second.
	 */
	public void setRanks(int kingIndex, int koozIndex)
	{
		for(Image image:icons)
			image.setDrawable(null);
		
		icons[kingIndex].setDrawable(MainApplication.assets.getLogoSpriteDrawable("King"));
		icons[koozIndex].setDrawable(MainApplication.assets.getLogoSpriteDrawable("Kooz"));
	}

	/**
	 * Reloads the four names stored under the current screen key. Any exception is printed and
	 * swallowed, so labels updated before the failure keep their new text.
	 */
	public void refresh()
	{
		try
		{
		
		String key = MainApplication.appscreen.key;
		
		String[] n = DataManager.getPlayerNames(key);
		
		for(int i = 0; i < 4; i++)
			setLabelText(names[i], n[i]);
		
		} catch(Exception x) { x.printStackTrace(); }
	}
	
	/**
	 * The scale is reset to 1 before pack so the measured width is the text's natural width and
	 * not a leftover shrink.
	 */
	private void setLabelText(Label label, String text)
	{
		label.setText(text);
		label.setFontScale(1);
		label.pack();
		float width = label.getWidth();
		
		// Shrink the text so it fits into the 320 wide slot
		if(width > 320)
			label.setFontScale(320 / width);
		else
			label.setFontScale(1);
		
		// pack changed the width, so it is restored to the full slot and the centre alignment
		// places the text inside the slot.
		label.setWidth(320);
	}
}
