// Stand-in for the Millennial Media SDK's banner: an empty view with no ads, so every request
// ends in requestFailed.
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View implements MMAd {
	private RequestListener listener;

	public MMAdView(Context context) {
		super(context);
	}

	/**
	 * The apid and request are dropped; the real view sends them with each ad request.
	 */
	public void setApid(String apid) {
	}

	public void setMMRequest(MMRequest request) {
	}

	public void setListener(RequestListener aListener) {
		listener = aListener;
	}

	public void getAd() {
		// The listener runs before getAd returns; the real view reports only after its network
		// request.
		if (listener != null)
			listener.requestFailed(this, new MMException("No ad available"));
	}
}
