package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Settings row with a label on the left and a checkbox on the right, bound to a preference key.
 */
class SettingsBooleanItem extends Group implements SettingsItem {
	private CheckBox checkBox;

	public SettingsBooleanItem(String name, String key) {
		setSize(1500, 100);
		Label text = new Label(name, new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		text.setFontScale(0.7f);
		text.setX(80);
		addActor(text);
		checkBox = new CheckBox(key);
		checkBox.setPosition(1250, 25);
		addActor(checkBox);
	}

	@Override
	public void refresh() {
		checkBox.refresh();
	}
}
