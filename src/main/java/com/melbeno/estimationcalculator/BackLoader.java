/*
 * Declares the platform services the shared code calls: naming constants, storing and reading
 * integers, booleans and score strings by name, listing keys, launching an app by URI, opening
 * social pages, switching language and handling ads.
 */
package com.melbeno.estimationcalculator;

public interface BackLoader {
	/**
	 * String constants usable as names in the setters and getters below; LAST_COLOR_1 and
	 * LAST_COLOR_2 differ from their values, which are COLOR_1 and COLOR_2.
	 */
	public static final String FIRST_TIME = "FIRST_TIME";
	public static final String RISK_POINTS = "RISK_POINTS";
	public static final String LANGUAGE = "LANGUAGE";
	/**
	 * Its value ends in an underscore, unlike the other constants.
	 */
	public static final String HIGH_CALL_POINTS = "HIGH_CALL_POINTS_";
	public static final String WITH_DOUBLE = "WITH_DOUBLE";
	public static final String DASH_WIN_OVER = "DASH_WIN_OVER";
	public static final String DASH_WIN_UNDER = "DASH_WIN_UNDER";
	public static final String DASH_LOSE_OVER = "DASH_LOSE_OVER";
	public static final String DASH_LOSE_UNDER = "DASH_LOSE_UNDER";
	public static final String NORMAL_DASH_WIN_OVER = "NORMAL_DASH_WIN_OVER";
	public static final String NORMAL_DASH_WIN_UNDER = "NORMAL_DASH_WIN_UNDER";
	public static final String NORMAL_DASH_LOSE_OVER = "NORMAL_DASH_LOSE_OVER";
	public static final String NORMAL_DASH_LOSE_UNDER = "NORMAL_DASH_LOSE_UNDER";
	public static final String ROUND_WIN = "ROUND_WIN";
	public static final String ROUND_LOOSE = "ROUND_LOOSE";
	public static final String ROUND_ONLY_WIN = "ROUND_ONLY_WIN";
	public static final String ROUND_ONLY_LOOSE = "ROUND_ONLY_LOOSE";
	public static final String LAST_COLOR_1 = "COLOR_1";
	public static final String LAST_COLOR_2 = "COLOR_2";
	public static final String APP = "EstimationCalculator";	
		
	public void setInteger(String name, int value);
	public void saveScore(String name, String score);
	public void removeScore(String name);
	public void setBoolean(String name, boolean value);
	public void launchApp(String uri);
	/**
	 * AdLooper, through MainApplication.loader, calls loadAd on every sixth loop and prepareAd on
	 * the others.
	 */
	public void loadAd();
	public void prepareAd();
	public void showFacebook();
	public void showTwitter();
	public boolean changeLanguage();
	public String[] getKeys();
	public String getScore(String name);
	public boolean getBoolean(String name);
	public int getInteger(String name, int defaultValue);
	public boolean getLanguage();
}
