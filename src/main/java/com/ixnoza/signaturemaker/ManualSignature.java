/*
 * Lets the user draw a signature with a finger and save it as an image. SignaturePad keeps every
 * stroke in one Path and redraws it on white at each invalidate. The clear button resets that
 * path; the save button renders the pad into a new bitmap of the pad's size and passes it to
 * TextDesigner.saveImage. An IOException from the save is shown in a long toast.
 */
package com.ixnoza.signaturemaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Toast;

import java.io.IOException;

/**
 * A pad on which the finger draws a signature; it is saved as a JPEG into the designer's folder.
 */
public class ManualSignature extends Activity implements OnClickListener {

	/**
	 * Set in onCreate before the buttons get this listener, so onClick always finds it.
	 */
	SignaturePad pad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.manual_signature);

		pad = (SignaturePad) findViewById(R.id.signaturePad);
		findViewById(R.id.clearBtn).setOnClickListener(this);
		findViewById(R.id.saveBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clearBtn:
			pad.clear();
			break;
		case R.id.saveBtn:
			// Calling draw() runs onDraw, so the white fill and the strokes both land in the
			// bitmap, which is exactly the pad's size on screen.
			Bitmap bitmap = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
			pad.draw(new Canvas(bitmap));
			try {
				TextDesigner.saveImage(this, bitmap);
			} catch (IOException e) {
				Toast.makeText(getApplicationContext(), e.toString() + "Error", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	/** White pad that draws the finger's strokes in black. */
	public static class SignaturePad extends View {

		private final Path path = new Path();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		public SignaturePad(Context context, AttributeSet attrs) {
			super(context, attrs);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			// Six density-independent pixels: at density 2 the stroke is 12 pixels wide.
			paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
		}

		void clear() {
			path.reset();
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(Color.WHITE);
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Each ACTION_DOWN starts a new subpath, so separate strokes stay unjoined; every
			// other action, move and up alike, extends the current stroke.
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				path.moveTo(event.getX(), event.getY());
			} else {
				path.lineTo(event.getX(), event.getY());
			}
			invalidate();
			// Returning true claims the gesture, so the move and up events after the down come
			// here too.
			return true;
		}
	}
}
