/*
 * Shared string constants plus a static bitmap slot reachable from any screen.
 */
package com.ixnoza.signaturemaker.gallery;

import android.graphics.Bitmap;

public class Constants {
	
	public static final String PREF_STRING_circular = "circular image";

	public static Bitmap staticBmp = null;
	
	public static String AppUrl = "https://play.google.com/store/apps/details?id=com.asi.fire.photo.frame.best.free&hl=en";
	
}
