/*
 * Draws one pinned paper page that holds a table of settings rows, with each added row placed on
 * its own line. Each page places pins at random: the two top pins always appear, and each bottom
 * pin appears with a one-in-two chance. refresh reaches only children of the table that implement
 * SettingsItem.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

class SettingsPaper extends Group {
	/**
	 * Rows are stacked from the top of this table instead of being centred vertically.
	 */
	Table table = new Table().align(Align.top);

	public SettingsPaper() {
		setSize(1500, 900);
		addActor(new Image(MainApplication.assets.getTexture("data/Images/Objects/SettingsPaper.png")));
		// Left pins use sprite 2 or 3 and right pins use sprite 5 or 6, chosen anew for each
		// paper.
		addActor(getPin(30, 770, MathUtils.random(2, 3)));
		addActor(getPin(1380, 770, MathUtils.random(5, 6)));
		if (MathUtils.randomBoolean())
			addActor(getPin(30, 50, MathUtils.random(2, 3)));
		if (MathUtils.randomBoolean())
			addActor(getPin(1380, 50, MathUtils.random(5, 6)));
		// Leaves a 630-unit-tall area for rows (900 minus 270), starting 100 units up, so the rows
		// stay clear of the paper's edges.
		table.setSize(getWidth(), getHeight() - 270);
		table.setY(100);
		addActor(table);
	}

	private Image getPin(float x, float y, int number) {
		Image pin = new Image(MainApplication.assets.getPinSpriteDrawable(number));
		pin.setPosition(x, y);
		pin.setOrigin(Align.center);
		pin.setTouchable(Touchable.childrenOnly);
		return pin;
	}

	/**
	 * Children of the table that do not implement SettingsItem are skipped.
	 */
	public void refresh() {
		for (Actor a : table.getChildren())
			if (a instanceof SettingsItem)
				((SettingsItem) a).refresh();
	}

	public void add(Group item) {
		table.add(item).row();
	}
}
