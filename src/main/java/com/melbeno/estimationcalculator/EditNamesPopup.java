/*
 * Opens a popup that renames the four players of a saved game, with a text-field container
 * prefilled from the stored names. Continuous rendering is switched on while the popup is open.
 * hide switches it off again, closes the keyboard and detaches the popup. Tapping outside the box
 * or on the cross closes it without saving. Apply saves only when the container reports it is
 * ready.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class EditNamesPopup extends Group
{
	private LabelTextFieldContainer container;
	
	public EditNamesPopup(String key)
	{	
		// Paired with setContinuousRendering(false) in hide, so every close path must go through
		// hide.
		Gdx.graphics.setContinuousRendering(true);
		this.setSize(1270, 630);
		this.setPosition(400, 450);
		
		Texture txt = MainApplication.assets.manager.get("data/Images/Backgrounds/Popup.png");
		txt.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Image background = new Image(txt);
		
		Image space = new Image();
		space.setSize(background.getWidth(), background.getHeight());
		space.setOrigin(background.getWidth()/2, background.getHeight()/2);
		// Scaled five times about its centre to cover the area around the popup, so outside taps
		// close it.
		space.setScale(5);
		
		space.addListener(new ClickListener() 
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				hide();
			}
		});
		
		addActor(space);
		addActor(background);
		
		Image back = new Image(MainApplication.assets.getLogoSpriteDrawable("Cross"));
		back.setPosition(1140, 490);
		
		back.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				hide();
			}
		});
		
		addActor(back);
		
		// Needs a record that getPlayerNames can split into at least five fields.
		container = new LabelTextFieldContainer(DataManager.getPlayerNames(key), ScoreBoardParser.getGameStats(key));
		container.setPosition(getWidth()/2 + 50, getHeight()/2 + 50, Align.center);
		addActor(container);
		
		Image apply = new Image(MainApplication.assets.getObjectSpriteDrawable("ApplyButton"));
		apply.setPosition(1000, 70);
		
		apply.addListener(new ClickListener() 
		{
			@Override
			public void clicked(InputEvent event, float x, float y) 
			{
				// While the container is not ready, apply does nothing and the popup stays open.
				if (container.isReady()) 
				{
					hide();
					DataManager.changeNames(key, container.getNames());
					
					// The open game's name bar is refreshed only when a game is loaded, meaning
					// its key is non-empty. The view then returns to the games menu.
					if (MainApplication.appscreen != null && !MainApplication.appscreen.key.equals("")) MainApplication.appscreen.names.refresh();
					MenuHierarchy.getApp().setScreen(MainApplication.gamesmenu);
				}
			}
		});
		
		addActor(apply);
	}
	
	/**
	 * Keyboard first, then removal from the stage.
	 */
	private void hide()
	{
		Gdx.graphics.setContinuousRendering(false);
		container.hideKeyboard();
		remove();
	}
}
