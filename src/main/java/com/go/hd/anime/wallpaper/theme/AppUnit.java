/*
 * Holds the display name of one app, as the apps list shows it.
 */
package com.go.hd.anime.wallpaper.theme;

// One app of the more-apps list.
public class AppUnit {
	public String name;

	public AppUnit(String name) {
		this.name = name;
	}
}
