// Stand-in for Google Mobile Ads' banner: only the lifecycle calls the app makes.
package com.google.android.gms.ads;

/**
 * Not a view here and cannot load; the real AdView is a ViewGroup.
 */
public class AdView {
	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
