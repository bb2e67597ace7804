/*
 * Builds a 400×60 text button whose label is read from a Script message code and right-aligned. A
 * pencil icon and different label bounds are used when the image flag is set.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

class TextImageButton extends Group {
	private Label textLabel;

	/**
	 * With an image, the label's right edge sits at x 300 just before the pencil at 310. Without
	 * one it moves to 390.
	 */
	public TextImageButton(int script, boolean image) {
		setSize(400, 60);
		textLabel = new Label(Script.getMessage(script).getMessage(), new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		textLabel.setAlignment(Align.right);
		if (image)
			textLabel.setBounds(300, 30, 1, 1);
		else
			textLabel.setBounds(390, 35, 1, 1);
		textLabel.setFontScale(0.6f);
		addActor(textLabel);
		if (image) {
			Image pencil = new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil"));
			pencil.setPosition(310, -10);
			addActor(pencil);
		}
	}

	/**
	 * Takes the code as an argument because the constructor does not store one, so a caller can
	 * switch the button to a different message.
	 */
	public void updateLabel(int script) {
		textLabel.setText(Script.getMessage(script).getMessage());
	}
}
