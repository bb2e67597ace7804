package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class MainApplication extends Game {

	public static BackLoader loader;

	//The seperate screens of the app:
	public static Assets assets;
	public static MainMenu mainmenu;
	public static GamesMenu gamesmenu;
	public static SettingsMenu settingsmenu;
	public static ApplicationScreen appscreen;
	
	public MainApplication(BackLoader loader) {
		MainApplication.loader = loader;
	}
	
	@Override
	public void create() {
		// Frames are drawn only on request, so state changes must call requestRendering.
		Gdx.app.getGraphics().setContinuousRendering(false);
		//Set up the MenuHierarchy to control the Application Stage
		new MenuHierarchy(this);
		// Side effect of construction stores the app statically for MenuHierarchy.getApp; it must
		// precede any screen change.
		new Script();
		
		assets = new Assets();
		setScreen(new SplashScreen());
	}
	
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		//To finish all the loading happened at the background
		assets.manager.finishLoading();
		Gdx.graphics.requestRendering();
	}
	
	@Override
	public void dispose() {
		//To delete all the assets
		assets.manager.dispose();
	}	

}
