// Stand-in for the InMobi SDK's banner callbacks.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {
	void onBannerRequestFailed(IMBanner banner, IMErrorCode error);

	void onBannerRequestSucceeded(IMBanner banner);

	void onShowBannerScreen(IMBanner banner);

	void onDismissBannerScreen(IMBanner banner);

	void onBannerInteraction(IMBanner banner, Map<String, String> params);

	void onLeaveApplication(IMBanner banner);
}
