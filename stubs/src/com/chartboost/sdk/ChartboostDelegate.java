// Stand-in for the Chartboost SDK's delegate: the callbacks that Chartboost makes.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Declares only five callbacks, where the real delegate also has cache, click, close and dismiss
 * callbacks.
 */
public abstract class ChartboostDelegate {
	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	}

	public void didDisplayInterstitial(String location) {
	}

	public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
	}

	public void didDisplayRewardedVideo(String location) {
	}
}
