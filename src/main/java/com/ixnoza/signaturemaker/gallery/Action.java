package com.ixnoza.signaturemaker.gallery;

/**
 * An activity receives these only if its intent filter declares the exact same string.
 */
public class Action {
	
	/* An action is implicitly matched against the apps that can perform them. */
	
	public final static String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
	public final static String ACTION_PICK = "luminous.ACTION_PICK";
	public final static String ACTION_SHOW = "luminous.ACTION_SHOW";

}
