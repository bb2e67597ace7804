/*
 * Builds the main menu screen from image buttons and decorative pins, and routes their taps
 * through one shared listener factory keyed by a button id. Each listener tilts the pressed button
 * and plays a click. On release it acts only if the pointer never left the button: ids 1 and 2
 * open the settings and games menus, 3 and 4 open new credits and help screens, 5 switches
 * language and relabels the three text buttons, and 6 asks the loader to launch another app.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class MainMenu extends TiledScreen {
	
	private MainButton startButton;
	private MainButton rulesButton;
	private TapeButton langButton;
	
	public MainMenu() {
		super(true);
		
		Image peButton = new Image(MainApplication.assets.getObjectSpriteDrawable("PEButton"));
		peButton.setPosition(55, 520);
		peButton.setOrigin(Align.right);
		peButton.addListener(getMainMenuButtonListener(6));
		// The button with id 6 is added on every platform except iOS.
		if (!Gdx.app.getType().equals(Application.ApplicationType.iOS)) {
			addContent(peButton);
		}
		
		Image logo = new Image(MainApplication.assets.getTexture("data/Images/Backgrounds/MainLogo.png"));
		logo.setPosition(960, 750, Align.center);
		logo.setTouchable(Touchable.childrenOnly);
		addContent(logo);
		
		Image creditsButton = new Image(MainApplication.assets.getTexture("data/Images/Objects/CreditsButton.png"));
		creditsButton.setPosition(30, 1030, Align.topLeft);
		creditsButton.setOrigin((creditsButton.getWidth()) / 2f, creditsButton.getHeight() - 50);
		creditsButton.addListener(getMainMenuButtonListener(3));
		addContent(creditsButton);
		
		Image helpButton = new Image(MainApplication.assets.getTexture("data/Images/Objects/HelpButton.png"));
		helpButton.setPosition(1650, 1030, Align.topLeft);
		helpButton.setOrigin((helpButton.getWidth()) / 2f, helpButton.getHeight() - 50);
		helpButton.addListener(getMainMenuButtonListener(4));
		addContent(helpButton);
		
		langButton = new TapeButton(Script.LANGUAGE);
		langButton.setPosition(1635, 660, Align.topLeft);
		langButton.setOrigin((helpButton.getWidth()) / 2f, helpButton.getHeight() - 50);
		langButton.addListener(getMainMenuButtonListener(5));
		addContent(langButton);
		
		addContent(getImagePin(3, 100, 930));
		addContent(getImagePin(6, 1710, 950));
		addContent(getImagePin(2, 270, 940));
		addContent(getImagePin(5, 1540, 940));
		
		startButton = new MainButton(Script.START_BUTTON, "data/Images/Objects/StartButton.png", 320, 270, 1.4f, 5);
		startButton.setPosition(180, 20);
		// Rotation pivots at this origin, which MainButton also passes to its image and to its
		// rotated label group.
		startButton.setOrigin(300, 532);
		startButton.addListener(getMainMenuButtonListener(2));
		addContent(startButton);
		
		rulesButton = new MainButton(Script.RULES_BUTTON, "data/Images/Objects/RulesButton.png", 355, 270, 1.15f, -1);
		rulesButton.setPosition(1100, 30);
		rulesButton.setOrigin(300, 532);
		rulesButton.addListener(getMainMenuButtonListener(1));
		addContent(rulesButton);
		
		addContent(getImagePin(2, 450, 500));
		addContent(getImagePin(6, 1400, 500));
	}
	
	private ClickListener getMainMenuButtonListener(final int buttonId) {
		return new ClickListener() {
			// Each listener keeps its own flag, set on press and cleared on exit.
			boolean overTheActor = false;
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MainApplication.assets.playSound("Click1");
				overTheActor = true;
				int r = 5;
				// Tilts by plus or minus 5 degrees at random; the language button (id 5) is not
				// tilted.
				r = MathUtils.randomBoolean() ? r * -1 : r;
				if (buttonId != 5) {
					event.getListenerActor().setRotation(r);
				}
				// Returning true claims the touch, so touchUp is delivered to this listener.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Release always straightens the button, even when no action follows.
				event.getListenerActor().setRotation(0);
				if (overTheActor) {
					if (buttonId == 1) {
						MenuHierarchy.getApp().setScreen(MainApplication.settingsmenu);
					} else if (buttonId == 2) {
						MenuHierarchy.getApp().setScreen(MainApplication.gamesmenu);
					} else if (buttonId == 3) {
						MenuHierarchy.getApp().setScreen(new CreditsScreen());
					} else if (buttonId == 4) {
						MenuHierarchy.getApp().setScreen(new HelpScreen(false));
					} else if (buttonId == 5) {
						MainApplication.loader.changeLanguage();
						
						// After the switch, the three text buttons re-read their messages from
						// Script.
						startButton.updateLabel();
						rulesButton.updateLabel();
						langButton.updateLabel();
					} else if (buttonId == 6) {
						MainApplication.loader.launchApp("com.melbeno.pocketestimation.android");
					}
				}
			}
			
			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				event.getListenerActor().setRotation(0);
				// Dragging off the button cancels its action on release.
				overTheActor = false;
			}
		};
	}
	
	@Override
	public void show() {
		super.show();
		// Back is not caught while this menu shows, and it is caught again once the menu hides.
		Gdx.input.setCatchBackKey(false);
	}
	
	@Override
	public void hide() {
		super.hide();
		Gdx.input.setCatchBackKey(true);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Returns false, so no key, back included, is handled here.
		return false;
	}

}
