/*
 * Shows a modal alert with the text Script supplies for a reason code, plus an "Ok" label. Any tap
 * on or around it asks the application screen to hide it. A transparent catcher image, scaled five
 * times about its centre behind the background, takes taps outside the box. The group's own
 * listener handles taps on the box.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class DialogPopup extends Group
{
	public DialogPopup(int reason)
	{
		this.setSize(1270, 630);
		this.setPosition(325, 225);
		
		Texture txt = MainApplication.assets.manager.get("data/Images/Backgrounds/Popup.png");
		txt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image background = new Image(txt);
		
		Image space = new Image();
		space.setSize(background.getWidth(), background.getHeight());
		space.setOrigin(background.getWidth()/2, background.getHeight()/2);
		// Scaling about the centre spreads the catcher beyond every edge of the background.
		space.setScale(5);
		
		space.addListener(new ClickListener() 
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				// Disabling touch first makes the group listener skip this same tap when it
				// bubbles up.
				setTouchable(Touchable.disabled);
				MainApplication.appscreen.hidePopup(DialogPopup.this);
			}
		});
		
		addActor(space);
		addActor(background);
		
		Label.LabelStyle style = new Label.LabelStyle();
		BitmapFont font = MainApplication.assets.manager.get("data/Fonts/Black.fnt", BitmapFont.class);
		// The filter is set on the font's shared texture, so it applies wherever this loaded font
		// is drawn.
		font.getRegion().getTexture().setFilter( TextureFilter.Linear, TextureFilter.Linear );
		style.font = font;
		
		Label title = new Label("Alert", style);
		title.setBounds(600, 435, 85, 85);
		title.setAlignment( Align.center );
		
		// The message is smaller than the title and "Ok", and centred in the same column.
		Label text = new Label( Script.getMessage(reason).getMessage(), style);
		text.setBounds(600, 347, 85, 85);
		text.setFontScale(0.8f);
		text.setAlignment( Align.center );
		addActor(text);
		
		Label opt = new Label("Ok", style);
		opt.setBounds(600, 135, 85, 85);
		opt.setAlignment( Align.center );
		addActor(opt);
		
		this.addListener(new ClickListener() 
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				// Only the first pointer closes the dialog, and not again after the outside catcher
				// has closed it for the same tap.
				if (event.getPointer() == 0 && isTouchable()) 
				{
					setTouchable(Touchable.disabled);
					MainApplication.appscreen.hidePopup(DialogPopup.this);
				}
			}
		});
	}
}
