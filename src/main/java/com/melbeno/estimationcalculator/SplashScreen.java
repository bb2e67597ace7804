package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/**
 * First screen: queues every asset and asks for frames until they are loaded, then builds the
 * menus and opens the main menu.
 */
public class SplashScreen implements Screen {

	@Override
	public void show() {
		MainApplication.assets.load();
		// Rendering is on request only, so a first frame is asked for to start the loading loop.
		Gdx.graphics.requestRendering();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The menus are built only once update reports every asset loaded, since they draw from
		// them.
		if (MainApplication.assets.manager.update()) {
			MainApplication.mainmenu = new MainMenu();
			MainApplication.gamesmenu = new GamesMenu();
			MainApplication.settingsmenu = new SettingsMenu();
			MenuHierarchy.getApp().setScreen(MainApplication.mainmenu);
		} else {
			// Rendering is on request only, so each frame asks for the next one while loading.
			Gdx.graphics.requestRendering();
		}
	}

	@Override
	public void resize(int width, int height) {
		// Resizing and resuming each ask for a frame, since nothing is drawn otherwise.
		Gdx.graphics.requestRendering();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		Gdx.graphics.requestRendering();
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
