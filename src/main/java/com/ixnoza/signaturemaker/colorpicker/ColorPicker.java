/*
 * Fills a bitmap with one colorAt result per pixel on each size change, and takes the same
 * function's colour under the finger on touch, so the picked colour matches the pixel drawn there.
 */
package com.ixnoza.signaturemaker.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour palette: the hue runs from left to right; from the top to the middle the colours go
 * from white to full strength, and from the middle to the bottom from full strength to black. A
 * touch takes the colour under the finger. It starts at black.
 */
public class ColorPicker extends View {

	private int color = Color.BLACK;
	private Bitmap palette;

	public ColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getColor() {
		return color;
	}

	/**
	 * Clamps x and y into the view, so a drag outside it still gives a colour. Example: on a view
	 * 200 high, y = 50 gives saturation 0.5 and value 1, and y = 150 gives saturation 1 and value
	 * 0.5.
	 */
	private int colorAt(float x, float y) {
		float half = getHeight() / 2f;
		float hue = 360f * Math.min(Math.max(x / getWidth(), 0f), 1f);
		y = Math.min(Math.max(y, 0f), getHeight());
		float saturation = y < half ? y / half : 1f;
		float value = y < half ? 1f : 1f - (y - half) / half;
		return Color.HSVToColor(new float[] { hue, saturation, value });
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero side would give an empty pixel array, and the bitmap could not be created, so the
		// palette is left as it was.
		if (w == 0 || h == 0) {
			return;
		}
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				pixels[y * w + x] = colorAt(x, y);
			}
		}
		palette = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (palette != null) {
			canvas.drawBitmap(palette, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		color = colorAt(event.getX(), event.getY());
		invalidate();
		return true;
	}
}
