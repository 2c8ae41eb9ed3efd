/*
 * Puts a centred 36sp TextView inside a StickerView. The text, the typeface and the colour are set
 * by separate calls. The last two read the shared statics in Util at the moment they are called,
 * so those values must be set before the calls.
 */
package com.ixnoza.signaturemaker.stickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnoza.signaturemaker.Util;

/**
 * The designer's text sticker: shows the name in the typeface and colour chosen on the text style
 * screen.
 */
public class StickerTextView extends StickerView {

	private final TextView textView;

	public StickerTextView(Context context, AttributeSet attrs) {
		this(context, attrs, new TextView(context));
	}

	/**
	 * The private constructor hands the same TextView to the superclass and keeps it for the
	 * setters.
	 */
	private StickerTextView(Context context, AttributeSet attrs, TextView textView) {
		super(context, attrs, textView);
		this.textView = textView;
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	/** Applies Util.typeface. */
	public void setTypeFace() {
		textView.setTypeface(Util.typeface);
	}

	/** Applies Util.COLOR. */
	public void setColor() {
		textView.setTextColor(Util.COLOR);
	}
}
