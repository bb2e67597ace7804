/*
 * Builds one settings row with a label on the left and a single numeric field at x 1300 bound to
 * one preference key, its default and a title. refresh makes the field reload its stored value.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

class SettingsNumericItem extends Group implements SettingsItem {
	private NumberInsertionKey nkey;

	public SettingsNumericItem(String name, String key, int defaultValue, String title) {
		setSize(1500, 100);
		Label text = new Label(name, new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		text.setFontScale(0.7f);
		text.setX(80);
		addActor(text);
		// The field takes the key, the default and the title.
		nkey = new NumberInsertionKey(key, defaultValue, title);
		nkey.setX(1300);
		addActor(nkey);
	}

	@Override
	public void refresh() {
		nkey.refresh();
	}
}
