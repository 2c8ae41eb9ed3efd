/*
 * Puts a plain ImageView inside a StickerView, so the image gets the border, the cross and the
 * resize handle. The two setters change the image.
 */
package com.ixnoza.signaturemaker.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An image sticker that the designer adds to its canvas from the sticker picker.
 */
public class StickerCross extends StickerView {

	private final ImageView imageView;

	public StickerCross(Context context) {
		this(context, new ImageView(context));
	}

	/**
	 * The private constructor hands the same ImageView to the superclass and to the field.
	 */
	private StickerCross(Context context, ImageView imageView) {
		super(context, null, imageView);
		this.imageView = imageView;
	}

	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	public void setControlItemsHidden(boolean hidden) {
		setControlsVisibility(!hidden);
	}
}
