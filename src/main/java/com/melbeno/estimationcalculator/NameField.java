package com.melbeno.estimationcalculator;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Field for a player name, with the hint text shown while empty and input capped at 15
 * characters.
 */
class NameField extends TextField {

	public NameField(TextFieldStyle style, final NamesPanel names, String hint) {
		super("", style);
		setSize(320, 85);
		setMessageText(hint);
		setMaxLength(15);
		
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				enableKeyboard();
			}
		});
		
		setTextFieldListener(new TextFieldListener() {
			@Override
			public void keyTyped(TextField textField, char key) {
				// Runs on every key so the panel can recheck its state as the name changes.
				names.checkCondition();
				if (key == '\r' || key == '\n') {
					disableKeyboard();
				}
			}
		});
	}
	
	public void enableKeyboard() {
		// Disabled between edits, so a click is what turns it back on for typing.
		setDisabled(false);
		getOnscreenKeyboard().show(true);
	}
	
	public void disableKeyboard() {
		setDisabled(true);
		getOnscreenKeyboard().show(false);
	}
	
	/**
	 * Same rule as LabelTextField.isReady: not blank and without the record separator.
	 */
	public boolean isReady() {
		String name = getText().trim();
		return !(name.equals("") || name.contains(DataManager.MAIN_SEPARATOR));
	}

}
