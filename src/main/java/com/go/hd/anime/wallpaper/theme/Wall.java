package com.go.hd.anime.wallpaper.theme;

// One wallpaper of a page; only the native getPageData names it.
public class Wall {
}
