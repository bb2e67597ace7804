/*
 * Builds a tape-image button whose text comes from a Script message code. The code is stored so
 * that updateLabel can fetch the text again after a language change. setColor tints the tape image
 * as well as the group.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

class TapeButton extends Group {
	private Image img;
	private Label textLabel;
	/**
	 * The code is kept so that the label can be re-read from Script after it is built.
	 */
	private int scriptKey;

	public TapeButton(int script) {
		scriptKey = script;
		img = new Image(MainApplication.assets.getTexture("data/Images/Objects/TapeButton.png"));
		addActor(img);
		textLabel = new Label(Script.getMessage(scriptKey).getMessage(), new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		textLabel.setAlignment(Align.center);
		// A 1×1 box centred at (125, 75) keeps the text centred on that point whatever its length.
		textLabel.setBounds(125, 75, 1, 1);
		textLabel.setFontScale(0.5f);
		addActor(textLabel);
	}

	public void updateLabel() {
		textLabel.setText(Script.getMessage(scriptKey).getMessage());
	}
	
	/**
	 * Also tints the tape image directly, which is how SettingsMenu greys it out when disabled.
	 */
	public void setColor(Color color)
	{
		super.setColor(color);
		img.setColor(color);
	}
}
