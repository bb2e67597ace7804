/*
 * Counts calls; every sixth call resets the count and loads an ad, and the others only prepare
 * one.
 */
package com.melbeno.estimationcalculator;

public class AdLooper {
	private static final int MAX_LOOPS = 6;
	private static int loops = 0;
	
	public static void loop() {
		loops++;
		if (loops >= MAX_LOOPS) {
			loops = 0;
			MainApplication.loader.loadAd();
		} else MainApplication.loader.prepareAd();
	}
}
