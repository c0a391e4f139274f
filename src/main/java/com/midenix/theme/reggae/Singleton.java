package com.midenix.theme.reggae;

import android.graphics.Bitmap;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

/**
 * Native ads shared between Two, which loads them, and RecommendsAdapter, which shows them. Each
 * array has a slot for every ad id (0 to 3).
 */
public class Singleton {
	/**
	 * Indexed by ad id; a slot stays null until its ad has loaded.
	 */
	public static AppnextAd[] ads = new AppnextAd[4];
	public static String[] app_name = new String[4];
	public static Bitmap[] ad_icon = new Bitmap[4];
	public static AppnextAPI appnextApi;
}
