package com.ixnoza.signaturemaker.gallery;

/**
 * <p>Holds an image file path and whether it is selected.
 * </p>
 */
public class CustomGallery {
	
	public String sdcardPath;
	/**
	 * Starts false; an item counts as selected only once something sets this.
	 */
	public boolean isSeleted = false;
	

}
