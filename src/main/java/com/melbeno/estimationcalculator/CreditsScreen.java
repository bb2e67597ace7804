/*
 * Builds a tiled screen of three paper notes, the studio logo, two link buttons and a back button.
 * Each link button plays a click and then hands off to the loader, which opens the page. The
 * on-screen back button and the device back key both leave through MenuHierarchy.back.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Credits: papers for design, programming and thanks, the studio logo and its social pages.
 */
public class CreditsScreen extends TiledScreen {

	private static final String STUDIO = "Example Studio";

	public CreditsScreen() {
		super(true);

		Paper design = new Paper(Script.getMessage(Script.CREDITS_ONE).getMessage(), STUDIO, 1, 2);
		design.setPosition(120, 430);
		addContent(design);

		Paper programming = new Paper(Script.getMessage(Script.CREDITS_TWO).getMessage(), STUDIO, 2, 5);
		programming.setPosition(700, 430);
		addContent(programming);

		ThanksPaper thanks = new ThanksPaper(Script.getMessage(Script.CREDITS_THREE).getMessage(), STUDIO);
		thanks.setPosition(1330, 600);
		addContent(thanks);

		Image logo = new Image(MainApplication.assets.getTexture("data/Images/Objects/FanellaLogo.png"));
		logo.setPosition(1350, 330);
		addContent(logo);

		// Both link buttons share the y of 90 set in getLinkButton and differ only in x and in the
		// loader call they make.
		addContent(getLinkButton("data/Images/Objects/FacebookButton.png", 1350, new Runnable() {
			public void run() {
				MainApplication.loader.showFacebook();
			}
		}));
		addContent(getLinkButton("data/Images/Objects/TwitterButton.png", 1600, new Runnable() {
			public void run() {
				MainApplication.loader.showTwitter();
			}
		}));

		addContent(getImageButton("BackTapeButton", 30, 10, new Runnable() {
			public void run() {
				MenuHierarchy.back();
			}
		}), false);
	}

	/**
	 * Taps from any pointer but 0 are ignored, so a second finger cannot open a link; the sound
	 * plays before link.run so it is heard even if the link leaves the app.
	 */
	private Image getLinkButton(String path, float x, final Runnable link) {
		Image button = new Image(MainApplication.assets.getTexture(path));
		button.setPosition(x, 90);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getPointer() != 0) return;
				MainApplication.assets.playSound("Click1");
				link.run();
			}
		});
		return button;
	}

	/**
	 * Returning false marks the key as not handled, so any later input processor still receives
	 * it.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK)
			MenuHierarchy.back();
		// The false holds for every key, BACK included, even though BACK has already changed the
		// screen.
		return false;
	}
}
