package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Settings row with a category label and two number keys, win on the left and lose on the right.
 */
class SettingsDoubleNumericItem extends Group implements SettingsItem {
	private NumberInsertionKey nkey1;
	private NumberInsertionKey nkey2;

	public SettingsDoubleNumericItem(String category, String value1, int value1Initial, String title1, String value2, int value2Initial, String title2) {
		setSize(1500, 100);
		Label text = new Label(category, new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		text.setFontScale(0.7f);
		text.setX(80);
		addActor(text);
		Label winText = new Label("Win:", new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		winText.setFontScale(0.7f);
		winText.setX(690);
		addActor(winText);
		Label loseText = new Label("Lose:", new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		loseText.setFontScale(0.7f);
		loseText.setX(1070);
		addActor(loseText);
		// Positions are swapped from the field names: nkey1 holds the second (lose) value at x
		// 1300, nkey2 the first (win) value at x 900, matching the Win/Lose labels.
		nkey1 = new NumberInsertionKey(value2, value2Initial, title2);
		nkey1.setX(1300);
		addActor(nkey1);
		nkey2 = new NumberInsertionKey(value1, value1Initial, title1);
		nkey2.setX(900);
		addActor(nkey2);
	}

	@Override
	public void refresh() {
		nkey1.refresh();
		nkey2.refresh();
	}

}
