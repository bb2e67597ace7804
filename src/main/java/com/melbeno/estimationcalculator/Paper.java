/*
 * Builds a tilted note card from a background image picked by number, a pin image and a centred
 * title and name. Each card is turned by a random angle about (230, 430), the pin's position, so
 * it swings around its pin.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

class Paper extends Group{
	
	Paper(String title, String name, int array, int pin){
		setSize(550,550);
		setOrigin(230, 430);
		// The array number picks the file: array 2 loads GameObject2.png.
		addActor(new Image(MainApplication.assets.getTexture("data/Images/Objects/GameObject"+array+".png")));
		Image ribbon = new Image(MainApplication.assets.getPinSpriteDrawable(pin));
		ribbon.setPosition(230, 430);
		addActor(ribbon);
		
		Label titleLabel = new Label(title, new LabelStyle(MainApplication.assets.getFont("MainFont"),Color.WHITE));
		titleLabel.setAlignment(Align.center);
		// With 1 by 1 bounds and centre alignment, the text is centred on the point (275, 325).
		titleLabel.setBounds(275, 325, 1, 1);
		
		Label nameLabel = new Label(name, new LabelStyle(MainApplication.assets.getFont("Black"),Color.WHITE));
		nameLabel.setAlignment(Align.center);
		nameLabel.setBounds(270, 225, 1, 1);
		nameLabel.setFontScale(0.7f);
		
		addActor(titleLabel);
		addActor(nameLabel);
		
		// The integer random range is inclusive, giving whole degrees from -5 to 5.
		setRotation(MathUtils.random(-5,5));
	}
	
}
