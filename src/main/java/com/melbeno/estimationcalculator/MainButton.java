package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Image button with a rotated text label; the text is looked up by textKey each time so it follows
 * the language.
 */
class MainButton extends Group {
	
	//Main Buttons in Main Menu
	private Image img;
	private Label textLabel;
	private Group label;
	private int textKey;
	
	public MainButton(int textKey, String path, float labelDistX, float labelDistY, float scale, float degree) {
		this.textKey = textKey;
		
		img = new Image(MainApplication.assets.getTexture(path));
		addActor(img);
		
		//This extra group is here to rotate the label, since the text cannot be rotated alone.
		label = new Group();
		textLabel = new Label(Script.getMessage(textKey).getMessage(),
				new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		textLabel.setAlignment(Align.top);
		//With a 1x1 bounds box, labelDistX and labelDistY act as the anchor point of the text
		textLabel.setBounds(labelDistX, labelDistY, 1, 1);
		textLabel.setFontScale(scale);
		label.addActor(textLabel);
		// Negated so a positive degree tilts the text the opposite way to setRotation's
		// counterclockwise sense.
		label.setRotation(-degree);
		addActor(label);
	}
	
	public void updateLabel() {
		textLabel.setText(Script.getMessage(textKey).getMessage());
	}
	
	/**
	 * Propagated to children so the image and label rotate about the same point as the button.
	 */
	@Override
	public void setOrigin(float distX, float distY) {
		super.setOrigin(distX, distY);
		img.setOrigin(distX, distY);
		label.setOrigin(distX, distY);
	}

}
