/*
 * Public static fields that carry text, colour, font and bitmap lists between screens for the life
 * of the process; code anywhere reads and writes them directly.
 */
package com.ixnoza.signaturemaker;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.ArrayList;

public class Util {

	public static String flag = null;
	public  static String STICKERINDEX = null;
	public  static String NAMETEXT = "";
	public  static int COLOR = 0xFF000000; // opaque black until a colour is picked
	public static int FONTPOS;
	public static String TEXT;
	
	/**
	 * Shared bitmap lists whose contents are managed by callers.
	 */
	public static ArrayList<Bitmap> collageBundle = new ArrayList<Bitmap>(); 
	public static ArrayList<Bitmap> coloredBundle = new ArrayList<Bitmap>(); 
	
	public static Typeface typeface = null;
	
}
