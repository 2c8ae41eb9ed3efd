/*
 * Draws two horizontal strokes on the manual signature pad with synthetic touches from
 * DesignerTest.touch, then saves. It checks the single written PNG for ink on both stroke lines
 * and none between them. It then clears the pad and redraws it, to check that the ink is gone. A
 * pixel counts as ink when all three of its channels are below 100.
 */
package com.ixnoza.signaturemaker;

import static com.ixnoza.signaturemaker.DesignerTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManualSignatureTest {

	@Test
	public void twoStrokesAreSavedToTheDesignersFolderAndClearEmptiesThePad() {
		ManualSignature screen = Robolectric.buildActivity(ManualSignature.class).setup().get();
		View pad = screen.findViewById(R.id.signaturePad);
		// Strokes at y 40 and y 120 leave y 80 blank, which is the gap checked below.
		stroke(pad, 40);
		stroke(pad, 120);

		screen.findViewById(R.id.saveBtn).performClick();
		assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
		File[] saved = new File(screen.getFilesDir(), "pictures/SignMakerBytee").listFiles();
		// One save must write exactly one file into this folder.
		assertEquals(1, saved.length);
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		// x 100 lies inside every stroke, since each stroke runs from x 20 to x 180.
		assertTrue(dark(image.getPixel(100, 40)));
		assertTrue(dark(image.getPixel(100, 120)));
		assertFalse(dark(image.getPixel(100, 80)));

		screen.findViewById(R.id.clearBtn).performClick();
		// Clearing writes no file, so the pad itself is drawn into a bitmap of its own size.
		Bitmap cleared = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
		pad.draw(new Canvas(cleared));
		assertFalse(dark(cleared.getPixel(100, 40)));
	}

	private static void stroke(View pad, float y) {
		// DOWN, MOVE and UP at one y give a single straight segment.
		touch(pad, MotionEvent.ACTION_DOWN, 20, y);
		touch(pad, MotionEvent.ACTION_MOVE, 100, y);
		touch(pad, MotionEvent.ACTION_UP, 180, y);
	}

	private static boolean dark(int pixel) {
		// Black (0, 0, 0) passes, while white (255) fails on every channel.
		return Color.red(pixel) < 100 && Color.green(pixel) < 100 && Color.blue(pixel) < 100;
	}
}
