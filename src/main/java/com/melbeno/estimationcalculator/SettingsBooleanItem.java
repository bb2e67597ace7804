package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Settings row with a label on the left and a checkbox on the right, bound to the preference key
 * given as value.
 */
class SettingsBooleanItem extends Group implements SettingsItem {
	private CheckBox nkey;

	public SettingsBooleanItem(String name, String value) {
		setSize(1500, 100);
		Label text = new Label(name, new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		text.setFontScale(0.7f);
		text.setX(80);
		addActor(text);
		// The checkbox gets the preference key, not a displayed value.
		nkey = new CheckBox(value);
		nkey.setPosition(1250, 25);
		addActor(nkey);
	}

	@Override
	public void refresh() {
		nkey.refresh();
	}
}
