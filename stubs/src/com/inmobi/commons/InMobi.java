// Stand-in for the InMobi SDK: nothing to set up, as it has no ads.
package com.inmobi.commons;

import android.app.Activity;

public class InMobi {
	/**
	 * Ignores the app id; the real call initializes the SDK with it.
	 */
	public static void initialize(Activity activity, String appId) {
	}
}
