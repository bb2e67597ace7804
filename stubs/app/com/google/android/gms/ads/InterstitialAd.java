/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad network is reached. loadAd makes
 * an ad ready at once and tells the listener; show uses the ready ad up and draws nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Marks the ad ready at once, unlike the SDK, which loads over the network and reports later.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
