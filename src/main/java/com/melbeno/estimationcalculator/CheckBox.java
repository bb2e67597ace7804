package com.melbeno.estimationcalculator;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Check box bound to a stored boolean; a tap flips the stored value and refreshes the settings.
 */
class CheckBox extends Group {
	private String key;
	private Image tick;

	public CheckBox(String key) {
		this.key = key;
		setSize(85, 85);
		addActor(new Image(MainApplication.assets.getObjectSpriteDrawable("CheckBox")));
		tick = new Image(MainApplication.assets.getObjectSpriteDrawable("Tick"));
		addActor(tick);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only the first pointer toggles, and the click sound plays only when it does.
				if (event.getPointer() == 0) {
					MainApplication.assets.playSound("Click1");
					MainApplication.loader.setBoolean(CheckBox.this.key, !MainApplication.loader.getBoolean(CheckBox.this.key));
					// The whole menu is refreshed so Reset Defaults follows the new value.
					MainApplication.settingsmenu.refresh();
				}
			}
		});
		// The tick matches the stored value from the moment the box is built.
		refresh();
	}

	public void refresh() {
		tick.setVisible(MainApplication.loader.getBoolean(key));
	}
}
