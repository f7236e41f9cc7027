// Stand-in for Google Mobile Ads: the ad callbacks.
package com.google.android.gms.ads;

/**
 * Lacks the real listener's open, close and leave-application callbacks.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
