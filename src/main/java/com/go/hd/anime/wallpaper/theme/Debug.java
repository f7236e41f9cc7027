/*
 * Writes verbose log lines under one fixed tag, which tests filter on.
 */
package com.go.hd.anime.wallpaper.theme;

import android.util.Log;

public class Debug {
	public static final String TAG = "AnimeWallpaper";

	public static void v(String msg) {
		Log.v(TAG, msg);
	}
}
