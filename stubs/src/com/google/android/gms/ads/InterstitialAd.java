// Stand-in for Google Mobile Ads' interstitial: it has no ads, so every load ends in
// onAdFailedToLoad and nothing is ever loaded to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	/**
	 * Ignored, and loadAd never checks for it, while the real class requires the ad unit id before
	 * loading.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener aListener) {
		listener = aListener;
	}

	public void loadAd(AdRequest request) {
		// The failure comes back synchronously inside loadAd, not after a network request as in
		// the real class.
		if (listener != null)
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
