/*
 * A settings row that shows the integer stored under a settings key next to a pencil icon.
 * Clicking anywhere on the group opens a NumberInsertionPopup for the same key and title. refresh
 * re-reads the stored value and resizes the label to fit.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NumberInsertionKey extends Group implements SettingsItem
{
	private String key; //The settings key whose value is edited
	private int def; //The value used when the key has no stored value
	private Label label; //The label which displays the value found in either the key or default
	
	public NumberInsertionKey(String key, int def, final String title)
	{
		this.key = key;
		this.def = def;
		
		Image logo = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
		logo.setPosition(5, 28);
		
		// The initial text gets a fixed 0.7 scale, and the size rules for large values are applied
		// only in refresh.
		label = new Label(Integer.toString(MainApplication.loader.getInteger(key, def)), new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		label.setX(-70);
		label.setFontScale(0.7f);
		addActor(label);
		
		addActor(logo);
		
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				MainApplication.settingsmenu.showPopup(new NumberInsertionPopup(key, title));
			}
		});
	}

	@Override
	public void refresh()
	{
		int value = MainApplication.loader.getInteger(key, def);
		String svalue = Integer.toString(value);
		
		// Values of 100 or more are drawn smaller and lower, for example 250 gets 0.6 at y -6.
		if(value >= 100)
			label.setFontScale(0.6f);
		else
			label.setFontScale(0.7f);
		
		if(value >= 100)
			label.setY(-6);
		else
			label.setY(0);
		
		// Checked last so it overrides the rules above, for example 300 ends with "00" and gets
		// 0.5 at y -10.
		if(svalue.endsWith("00"))
		{
			label.setFontScale(0.5f);
			label.setY(-10);
			
		}
		
		label.setText(svalue);
	}
}
