/*
 * Builds the fixed backdrop sheet for the graph screen: a 1500x900 group at (290, 100) holding a
 * background image, scaled up about its own centre, and two pin images near its top corners.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

class GraphPaper extends Group {

	public GraphPaper() {
		setSize(1500, 900);

		setPosition(290, 100);
		Image bg = new Image(MainApplication.assets
				.getTexture("data/Images/Objects/SettingsPaper.png"));
		bg.setOrigin(Align.center);
		bg.setScale(1.1f, 1.20f);
		addActor(bg);

		// MathUtils.random(int, int) includes both ends, so the left pin uses sprite 2 or 3 and
		// the right pin uses sprite 5 or 6, chosen afresh for each new paper.
		addActor(getPin(0, 800, MathUtils.random(2, 3)));
		addActor(getPin(1410, 800, MathUtils.random(5, 6)));
	}

	private Image getPin(float x, float y, int number) {
		Image pin = new Image(MainApplication.assets
				.getPinSpriteDrawable(number));
		pin.setPosition(x, y);
		pin.setOrigin(Align.center);
		// An Image has no children, so childrenOnly means the pin itself never takes touches.
		pin.setTouchable(Touchable.childrenOnly);
		return pin;
	}
}
