/*
 * Shows a name as a label with a pencil icon and switches it to an editable text field when
 * tapped. Tapping the label asks the owning container to show this field, which first returns
 * every sibling to label mode. Pressing enter hides the keyboard and asks the container to show
 * all labels again. Only one of the label table and the text field is a child at a time, and
 * onLabel tracks which.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

class LabelTextField extends Group {
	
	private TextField textfield;
	private Label nameLabel;
	private Table table;
	/**
	 * True while the label table is shown; it guards both switch methods, so repeated calls do
	 * nothing.
	 */
	private boolean onLabel = true;
	
	public LabelTextField(final LabelTextFieldContainer main, String text) {
		//Group size, shared by the label table and the text field
		setSize(585, 85);
		
		table = new Table().align(Align.center);
		table.setSize(getWidth(), getHeight());
		
		Label.LabelStyle style = new Label.LabelStyle(MainApplication.assets.getFont("MainFont"), Color.BLACK);
		nameLabel = new Label(text, style);
		//To adjust bigger texts so they fit in the edittext box
		nameLabel.setFontScale(nameLabel.getWidth() > 490 ? 490 / nameLabel.getWidth() : 1);
		table.add(nameLabel);
		table.add(new Image(MainApplication.assets.getLogoSpriteDrawable("Pencil")));
		
		table.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				main.showTextfield(LabelTextField.this);
			}
		});
		
		addActor(table);
		
		TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
		textFieldStyle.fontColor = Color.WHITE;
		textFieldStyle.font = MainApplication.assets.getFont("MainFont");
		textFieldStyle.cursor = MainApplication.assets.getTextureRegionDrawable("data/Images/Objects/FieldCursor.png");

		textfield = new TextField(text, textFieldStyle);
		textfield.setSize(getWidth(), getHeight());
		textfield.setMaxLength(15);
		textfield.setTextFieldListener(new TextField.TextFieldListener() {
			@Override
			public void keyTyped(TextField textField, char key) {
				if (key == '\r' || key == '\n') {
					disableKeyboard();
					main.showLabels();
				}
			}
		});
	}
	
	public void showTextfield() {
		if (onLabel) {
			onLabel = false;
			addActor(textfield);
			table.remove();

			//To show the keyboard
			textfield.getOnscreenKeyboard().show(true);
			getStage().setKeyboardFocus(textfield);
			// Puts the cursor after the last character so typing appends.
			textfield.setCursorPosition(textfield.getText().length());
		}
	}
	
	public void showLabel() {
		if (!onLabel) {
			onLabel = true;
			// An empty edit keeps the old name: the field is refilled from the label instead of
			// the label being blanked.
			if (!getText().equals("")) {
				nameLabel.setText(getText());
			} else {
				textfield.setText((nameLabel.getText() + "").trim());
			}
			// Resets the scale before pack so the measured width is the unscaled text width; for
			// example, a natural width of 980 gives a scale of 490/980 = 0.5.
			nameLabel.setFontScale(1);
			nameLabel.pack();
			nameLabel.setFontScale(nameLabel.getWidth() > 490 ? 490 / nameLabel.getWidth() : 1);
			addActor(table);
			textfield.remove();
		}
	}
	
	public void disableKeyboard() {
		textfield.getOnscreenKeyboard().show(false);
		getStage().unfocus(textfield);
	}
	
	public String getText() {
		return textfield.getText().trim();
	}
	
	/**
	 * Rejects a blank name or one containing the record separator.
	 */
	public boolean isReady() {
		String name = getText();
		return !(name.equals("") || name.contains(DataManager.MAIN_SEPARATOR));
	}
	
}
