// Stand-in for the Chartboost SDK: it has no ads, so every request ends in the delegate's failure callback.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

public class Chartboost {
	private static ChartboostDelegate delegate;

	/**
	 * Ignores both ids and starts nothing, where the real SDK begins its session with them.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate aDelegate) {
		delegate = aDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	// No interstitial is ever open.
	public static boolean onBackPressed() {
		return false;
	}

	/**
	 * Calls the failure callback at once, inside this call; the real SDK reports only after trying
	 * to fetch an ad, and may display one.
	 */
	public static void showInterstitial(String location) {
		if (delegate != null)
			delegate.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND);
	}

	public static void showRewardedVideo(String location) {
		if (delegate != null)
			delegate.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND);
	}
}
