/*
 * Holds one static, process-wide flag that tests reset to null.
 */
package com.go.hd.anime.wallpaper.theme;

public class MyDatas {
	// "0": Millennial Media banner first; anything else, or unset: InMobi first.
	public static String isShowOtherAD;
}
