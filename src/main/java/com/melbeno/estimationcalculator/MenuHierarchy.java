/*
 * Keeps the running application in a static field so any code can switch screens, and maps each
 * screen to the one that back leads to.
 */
package com.melbeno.estimationcalculator;

import com.badlogic.gdx.Screen;

class MenuHierarchy {
	
	private static MainApplication mainApp;

	/**
	 * Must run before getApp or back, since both read this field.
	 */
	public MenuHierarchy(MainApplication mapp) {
		mainApp = mapp;
	}
	
	public static MainApplication getApp() {
		return mainApp;
	}
	
	//Method to quickly go back to the previous screen from the current one.
	public static void back() {
		Screen to = getPreviousScreen();
		if (to != null) {
			MainApplication.assets.playSound("Click2");
			mainApp.setScreen(to);
		}
	}
	
	public static Screen getPreviousScreen() {
		Screen cur = mainApp.getScreen();
		if (cur instanceof ApplicationScreen || cur instanceof ScoreBoardScreen || cur instanceof GraphScreen) {
			return MainApplication.gamesmenu;
		} else if (cur instanceof SettingsMenu || cur instanceof GamesMenu || cur instanceof CreditsScreen || cur instanceof HelpScreen) {
			return MainApplication.mainmenu;
		}
		
		// Any other screen, the main menu included, has no previous screen, so back does nothing.
		return null;
	}
	
}
