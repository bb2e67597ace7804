/*
 * A keypad popup that edits an integer setting of up to three digits, held as three digit strings
 * that getNumber joins and parses. Twelve invisible cells in a three-column table map to the
 * digits, delete, zero and confirm. Confirm writes the value through loader.setInteger and closes
 * the popup. The cross, or a click outside the background, closes it without saving.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

class NumberInsertionPopup extends Group
{
	/**
	 * d1 always holds one digit, with "0" meaning an empty value, and d2 and d3 are either empty
	 * or one digit, so the value stays between 0 and 999.
	 */
	private String d1 = "0";
	private String d2 = "";
	private String d3 = "";

	private Label numberLabel;
	
	public NumberInsertionPopup(final String key, final String title)
	{
		setSize(1580, 820);
		setPosition(960, 540, Align.center);
		
		Image bg = new Image(MainApplication.assets.getTexture("data/Images/Backgrounds/NumberInsertionPopup.png"));
		
		// Invisible image scaled 5 times around the background's centre to cover the area behind
		// the popup. It is added before bg, so clicks on the background hit bg first and do not
		// close the popup.
		Image space = new Image();
		space.setSize(bg.getWidth(), bg.getHeight());
		space.setOrigin(bg.getWidth() / 2, bg.getHeight() / 2);
		space.setScale(5);
		space.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				MainApplication.settingsmenu.hidePopup(NumberInsertionPopup.this);
			}
		});
		addActor(space);
		
		addActor(bg);
		
		Image cross = new Image(MainApplication.assets.getLogoSpriteDrawable("Cross"));
		cross.setPosition(1380, 660);
		cross.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				MainApplication.settingsmenu.hidePopup(NumberInsertionPopup.this);
			}
		});
		addActor(cross);
		
		Label titleLabel = new Label(title, new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		titleLabel.setAlignment(Align.center);
		titleLabel.setBounds(115, 615, 650, 100);
		titleLabel.setFontScale(0.7f);
		addActor(titleLabel);
		
		// Starts at 0 to match d1 and does not show the value already stored under the key.
		numberLabel = new Label("0", new Label.LabelStyle(MainApplication.assets.getFont("Black"), Color.WHITE));
		numberLabel.setAlignment(Align.center);
		numberLabel.setBounds(115, 360, 650, 100);
		numberLabel.setFontScale(1.5f);
		addActor(numberLabel);
		
		Table buttons = new Table().align(Align.topLeft);
		buttons.setSize(567, 640);
		buttons.setPosition(779, 90);
		
		// Keypad: 10 deletes, 11 is the zero key, 12 confirms
		for(int i = 1; i <= 12; i++)
		{
			// Copies the loop counter so the listener below can capture it.
			final int buttonNumber = i;

			Group cell = new Group();
			cell.setSize(189, 170);
			
			cell.addListener(new ClickListener(){
				private int num = buttonNumber;
				
				{
					// Cell 11 is remapped to digit 0 so the zero key uses the same addNumber path
					// as the other digits.
					if(num == 11)
						num = 0;
				}
				
				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					if(num == 10)
					{
						MainApplication.assets.playSound("Click2");

						delete();								
					}
					else if(num == 12)
					{
						MainApplication.loader.setInteger(key, getNumber());
						MainApplication.settingsmenu.hidePopup(NumberInsertionPopup.this);
					}
					else
					{
						MainApplication.assets.playSound("Click1");
						
						addNumber(num);
					}
				}
			});
			
			// getColumn gives the index of the cell just added, so a row breaks after every third
			// cell, giving four rows of three.
			if(buttons.add(cell).getColumn() == 2)
				buttons.row();
		}
		
		addActor(buttons);
	}

	/**
	 * A fourth digit is ignored. A leading "0" is replaced, not appended, so pressing 0 then 5
	 * gives 5, and pressing 1, 2, 3 gives 123.
	 */
	private void addNumber(int number)
	{
		if(!d1.equals("") && !d2.equals("") && !d3.equals("") || (number == 0 && d1.equals("")))
			return;
		
		if(d1.equals("") || d1.equals("0"))
			d1 = Integer.toString(number);
		else
		{
			if(d2.equals(""))
				d2 = Integer.toString(number);
			else
				d3 = Integer.toString(number);
		}
		
		numberLabel.setText("" + getNumber());
	}
	
	/**
	 * Removes the last filled digit, and the first digit falls back to "0", so 123 becomes 12,
	 * then 1, then 0.
	 */
	private void delete()
	{
		if(!d3.equals(""))
			d3 = "";
		else if(!d2.equals(""))
			d2 = "";
		else
			d1 = "0";
		
		numberLabel.setText("" + getNumber());
	}
	
	private int getNumber()
	{
		// d1 is nonzero whenever more digits follow it, so the joined string has no leading zero
		// unless the value is 0.
		return Integer.parseInt(d1 + d2 + d3);
	}
}
