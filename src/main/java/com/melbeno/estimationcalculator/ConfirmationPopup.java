/*
 * A modal yes/no box: one close listener serves the wide catch area, the No label and the cross,
 * while Yes hides the box and then runs the Runnable passed in. Title and text come from the
 * confirmation message, and the application screen both shows and removes the box, so the caller
 * only builds it and hands it to showPopup.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Yes / no popup on the game screen; yes closes it and runs the given action, no, the cross or a
 * tap outside only close it.
 */
public class ConfirmationPopup extends Group
{
	public ConfirmationPopup(final Runnable action)
	{
		// 1270 by 630 placed at 325, 225 centres the box in a 1920 by 1080 area, since 325 + 1270
		// + 325 = 1920 and 225 + 630 + 225 = 1080.
		this.setSize(1270, 630);
		this.setPosition(325, 225);

		Texture txt = MainApplication.assets.manager.get("data/Images/Backgrounds/Popup.png");
		// Linear filtering keeps the background smooth when it is drawn at a scale other than one.
		txt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image background = new Image(txt);

		// Only pointer 0, the first finger, closes the box, so a second finger touching down does
		// nothing.
		ClickListener close = new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (event.getPointer() == 0) hide();
			}
		};

		// Scaled five times around the popup's centre, it catches taps outside the box.
		Image space = new Image();
		space.setSize(background.getWidth(), background.getHeight());
		space.setOrigin(background.getWidth()/2, background.getHeight()/2);
		space.setScale(5);
		space.addListener(close);
		// space goes in before background, so the background and the buttons are hit first and
		// only taps that land outside the box reach space.
		addActor(space);
		addActor(background);

		Label.LabelStyle style = new Label.LabelStyle(MainApplication.assets.getFont("Black"), null);
		MultiText message = Script.getMessage(Script.CONFIRMATION);

		Label title = new Label(message.getTitle(), style);
		title.setBounds(600, 435, 85, 85);
		title.setAlignment(Align.center);
		addActor(title);

		Label text = new Label(message.getMessage(), style);
		text.setBounds(600, 330, 85, 85);
		text.setFontScale(0.8f);
		text.setAlignment(Align.center);
		addActor(text);

		Label yes = new Label("Yes", style);
		yes.setBounds(350, 120, 250, 110);
		yes.setAlignment(Align.center);
		yes.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (event.getPointer() != 0) return;
				// The box is made untouchable and sent away before the action runs, so the action
				// meets no live popup.
				hide();
				action.run();
			}
		});
		addActor(yes);

		Label no = new Label("No", style);
		no.setBounds(690, 120, 250, 110);
		no.setAlignment(Align.center);
		no.addListener(close);
		addActor(no);

		Image cross = new Image(MainApplication.assets.getLogoSpriteDrawable("Cross"));
		cross.setPosition(1140, 490);
		cross.addListener(close);
		addActor(cross);
	}

	private void hide()
	{
		// Disabled first so a second tap while hiding cannot act twice.
		setTouchable(Touchable.disabled);
		MainApplication.appscreen.hidePopup(this);
	}
}
