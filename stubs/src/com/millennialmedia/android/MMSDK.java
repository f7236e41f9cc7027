// Stand-in for the Millennial Media SDK: nothing to set up, as it has no ads.
package com.millennialmedia.android;

import android.content.Context;

public class MMSDK {
	/**
	 * Does nothing here, where the real SDK sets itself up for the context.
	 */
	public static void initialize(Context context) {
	}

	public static int getDefaultAdId() {
		return 0x4d4d;
	}
}
