/*
 * Builds one settings row with a category label followed by two numeric fields, one for the points
 * on a win and one for the points on a loss, each bound to its own preference key and default. The
 * "Win:" and "Lose:" captions are fixed English strings and do not come from Script. refresh
 * passes the call on to both fields so that they re-read their stored values.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

class SettingsDoubleNumericItem extends Group implements SettingsItem {
	private NumberInsertionKey loseNumberKey;
	private NumberInsertionKey winNumberKey;

	public SettingsDoubleNumericItem(String category, String winKey, int winDefault, String winTitle, String loseKey, int loseDefault, String loseTitle) {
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
		// The lose field is created and added before the win field. Only the x positions matter
		// for layout: win at 900 and lose at 1300, after captions at 690 and 1070.
		loseNumberKey = new NumberInsertionKey(loseKey, loseDefault, loseTitle);
		loseNumberKey.setX(1300);
		addActor(loseNumberKey);
		winNumberKey = new NumberInsertionKey(winKey, winDefault, winTitle);
		winNumberKey.setX(900);
		addActor(winNumberKey);
	}

	@Override
	public void refresh() {
		loseNumberKey.refresh();
		winNumberKey.refresh();
	}

}
