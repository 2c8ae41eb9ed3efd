/*
 * Base for the designer's stickers. The constructor places the content with a margin of half a
 * control on every side, then adds the red cross at the top left and the blue handle at the bottom
 * right. The children are therefore content, cross and handle, in that order. Dragging the body
 * moves the view through setX and setY. Dragging the handle changes the layout width and height.
 * Both drags store raw screen coordinates on ACTION_DOWN and measure later moves from them.
 */
package com.ixnoza.signaturemaker.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker on the designer's canvas: its content sits inside a border, with a cross at the top
 * left corner that removes the sticker and a handle at the bottom right corner that resizes it.
 * Dragging the sticker moves it; touching it shows these controls.
 */
public abstract class StickerView extends FrameLayout {

	private final Paint border = new Paint();
	private final int margin;
	private boolean controlsVisible;
	private final TextView cross;
	private final View handle;
	private float downX, downY, startX, startY;
	private int startWidth, startHeight;

	protected StickerView(Context context, AttributeSet attrs, View content) {
		super(context, attrs);
		// Each control is 24dp. At density 2 that is 48 pixels with a margin of 24, so the border
		// runs through the controls' centres.
		int control = (int) (24 * getResources().getDisplayMetrics().density);
		margin = control / 2;

		LayoutParams inside = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		inside.setMargins(margin, margin, margin, margin);
		addView(content, inside);

		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(2);
		border.setColor(Color.DKGRAY);

		cross = new TextView(context);
		cross.setText("X");
		cross.setTextColor(Color.WHITE);
		cross.setGravity(Gravity.CENTER);
		cross.setBackground(circle(Color.RED));
		// The cross removes the whole sticker from its parent, not just itself.
		cross.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) getParent()).removeView(StickerView.this);
			}
		});
		addView(cross, new LayoutParams(control, control, Gravity.TOP | Gravity.START));

		handle = new View(context);
		handle.setBackground(circle(Color.BLUE));
		handle.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every event keeps the handle's drag away from the sticker body, so a
				// resize does not also move the sticker.
				resize(event);
				return true;
			}
		});
		addView(handle, new LayoutParams(control, control, Gravity.BOTTOM | Gravity.END));

		setControlsVisibility(false);
	}

	private static GradientDrawable circle(int color) {
		GradientDrawable circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		circle.setColor(color);
		return circle;
	}

	/** Shows or hides the border, the cross and the resize handle. */
	public void setControlsVisibility(boolean visible) {
		controlsVisible = visible;
		// Needed because the border is drawn in dispatchDraw from controlsVisible, not by a child
		// view.
		invalidate();
		// An INVISIBLE control keeps its place in the layout, and its parent sends it no touches.
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		cross.setVisibility(visibility);
		handle.setVisibility(visibility);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The border is drawn before the children, so the content, cross and handle paint over it.
		if (controlsVisible) {
			canvas.drawRect(margin, margin, getWidth() - margin, getHeight() - margin, border);
		}
		super.dispatchDraw(canvas);
	}

	/** Dragging the sticker moves it by as much as the finger moves. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			setControlsVisibility(true);
			downX = event.getRawX();
			downY = event.getRawY();
			// getX and getY include the translation, so the start is where the sticker is drawn
			// now.
			startX = getX();
			startY = getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw coordinates are used because the view moves under the finger; view-local ones
			// would shift with it. Example: a down at raw (60,60) and a move to (90,110) shift the
			// sticker by 30 and 50.
			setX(startX + event.getRawX() - downX);
			setY(startY + event.getRawY() - downY);
			break;
		}
		return true;
	}

	/** Dragging the handle grows or shrinks the sticker, down to the size of its controls. */
	private void resize(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			startWidth = getWidth();
			startHeight = getHeight();
			break;
		case MotionEvent.ACTION_MOVE:
			ViewGroup.LayoutParams params = getLayoutParams();
			// Growth is measured from the size at ACTION_DOWN, so a drag of 40 right and 20 down
			// adds 40 and 20. The floor is two handle sizes: with a 48-pixel handle, a drag that
			// would leave 30 pixels keeps 96.
			params.width = Math.max(2 * handle.getWidth(), (int) (startWidth + event.getRawX() - downX));
			params.height = Math.max(2 * handle.getHeight(), (int) (startHeight + event.getRawY() - downY));
			setLayoutParams(params);
			break;
		}
	}
}
