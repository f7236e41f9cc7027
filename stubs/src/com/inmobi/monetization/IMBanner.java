// Stand-in for the InMobi SDK's banner: an empty view with no ads, so every load ends in
// onBannerRequestFailed.
package com.inmobi.monetization;

import android.app.Activity;
import android.view.View;

public class IMBanner extends View {
	public static final int INMOBI_AD_UNIT_320X50 = 15;

	private IMBannerListener listener;

	/**
	 * Ignores the app id and ad size, which the real banner uses for its requests.
	 */
	public IMBanner(Activity activity, String appId, int adSize) {
		super(activity);
	}

	public void setAppId(String appId) {
	}

	/**
	 * No refresh runs here, where the real banner reloads on this interval.
	 */
	public void setRefreshInterval(int seconds) {
	}

	public void setIMBannerListener(IMBannerListener aListener) {
		listener = aListener;
	}

	public void loadBanner() {
		// The failure reaches the listener inside loadBanner, not later after a network request as
		// in the real banner.
		if (listener != null)
			listener.onBannerRequestFailed(this, IMErrorCode.NO_FILL);
	}
}
