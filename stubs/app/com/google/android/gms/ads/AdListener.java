/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (no registry here serves the SDK): only the
 * callbacks that AndroidLauncher overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
