/*
 * Robolectric tests of the designer screen and the pickers it starts. Each test builds a new
 * TextDesigner. Each picker is built by hand from the intent the designer asked for, and its
 * result is handed back through receiveResult. Helpers drive the text style screen, the colour
 * dialog, the sticker picker and saving; touch sends one synthetic MotionEvent straight to a view.
 * Util.typeface and Util.COLOR are shared statics, so a test that changes the colour restores it.
 */
package com.ixnoza.signaturemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoza.signaturemaker.backgroundstabs.Backgrounds;
import com.ixnoza.signaturemaker.colorpicker.ColorPicker;
import com.ixnoza.signaturemaker.stickers.Stickers;
import com.ixnoza.signaturemaker.stickerview.StickerCross;
import com.ixnoza.signaturemaker.stickerview.StickerTextView;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesignerTest {

	private ActivityController<TextDesigner> controller;
	private TextDesigner designer;

	@Before
	public void openDesigner() {
		// setup runs create, start and resume, so the designer is on screen and its permission
		// request is already made when a test begins.
		controller = Robolectric.buildActivity(TextDesigner.class).setup();
		designer = controller.get();
	}

	@Test
	public void textStyleMirrorsTypingSetsTheFontAndPutsTheNameOnTheSticker() {
		// No button is clicked first: the designer has already started the style screen for a
		// result during setup.
		TextStyle style = openStyle(shadowOf(designer).getNextStartedActivityForResult().intent);
		((EditText) style.findViewById(R.id.edit_text)).setText("Ann");
		TextView preview = style.findViewById(R.id.text_preview);
		assertEquals("Ann", preview.getText().toString());

		((GridView) style.findViewById(R.id.fontsGridView)).performItemClick(null, 4, 0);
		assertNotNull(Util.typeface);
		assertSame(Util.typeface, preview.getTypeface());

		confirm(style);
		TextView name = stickerText();
		assertEquals("Ann", name.getText().toString());
		assertSame(Util.typeface, name.getTypeface());
		// no colour picked: the default, opaque black
		assertEquals(Color.BLACK, name.getCurrentTextColor());
	}

	@Test
	public void emptyConfirmStaysAndCancelChangesNothing() {
		TextStyle style = openStyle(shadowOf(designer).getNextStartedActivityForResult().intent);
		// An empty name must give a toast and leave the style screen open.
		style.findViewById(R.id.confirm).performClick();
		assertEquals("Enter some text", ShadowToast.getTextOfLatestToast());
		assertFalse(style.isFinishing());

		((EditText) style.findViewById(R.id.edit_text)).setText("Bob");
		style.findViewById(R.id.cancel).performClick();
		assertTrue(style.isFinishing());
		// Cancel is followed by a pause and resume of the designer; the sticker must still have no
		// text.
		controller.pause().resume();
		assertEquals("", stickerText().getText().toString());
	}

	@Test
	public void tickStoresThePickedColourAndCrossStoresNothing() {
		// Kept so the finally block can restore the shared static for other tests.
		int before = Util.COLOR;
		try {
			TextStyle style = openStyle(shadowOf(designer).getNextStartedActivityForResult().intent);
			ColorPicker picker = openPicker(style);
			assertEquals(Color.BLACK, picker.getColor());
			// A third of the width gives hue 120, and a quarter of the height gives saturation 0.5
			// at value 1, so the colour is far from black.
			touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, picker.getHeight() / 4f);
			clickIn(ShadowDialog.getLatestDialog(), R.id.tickBtn);
			assertNotEquals(Color.BLACK, Util.COLOR);
			assertEquals(picker.getColor(), Util.COLOR);
			int picked = Util.COLOR;

			picker = openPicker(style);
			// This second touch picks another colour, hue 324 at value 0.8, which the cross must
			// discard.
			touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() * 0.9f, picker.getHeight() * 0.6f);
			clickIn(ShadowDialog.getLatestDialog(), R.id.crossBtn);
			assertEquals(picked, Util.COLOR);

			((EditText) style.findViewById(R.id.edit_text)).setText("Ann");
			confirm(style);
			// The text sticker shows the colour stored by the tick, not the discarded one.
			assertEquals(picked, stickerText().getCurrentTextColor());
		} finally {
			Util.COLOR = before;
		}
	}

	@Test
	public void aTappedFrameBecomesTheCanvasBackground() throws IOException {
		designer.findViewById(R.id.backgroundsBtn).performClick();
		Intent request = shadowOf(designer).getNextStartedActivityForResult().intent;
		assertEquals(Backgrounds.class.getName(), request.getComponent().getClassName());
		Backgrounds frames = Robolectric.buildActivity(Backgrounds.class, request).setup().get();
		((GridView) frames.findViewById(R.id.sticker_gridview)).performItemClick(null, 4, 0);
		assertTrue(frames.isFinishing());
		returnResult(request, frames);

		// sameAs compares size, configuration and pixels of the two bitmaps.
		Bitmap background = ((BitmapDrawable) designer.findViewById(R.id.textArea).getBackground()).getBitmap();
		assertTrue(background.sameAs(BitmapFactory.decodeStream(designer.getAssets().open("Frames/b_5.png"))));
	}

	@Test
	public void eachPickedStickerIsAddedToTheCanvas() throws IOException {
		// Positions 2 and 7 add two stickers; only the first is checked, against s_3.png.
		StickerCross first = addSticker(2);
		addSticker(7);
		ViewGroup canvas = designer.findViewById(R.id.textArea);
		int stickers = 0;
		// Only StickerCross children are counted, so other views on the canvas do not change the
		// count.
		for (int i = 0; i < canvas.getChildCount(); i++) {
			stickers += canvas.getChildAt(i) instanceof StickerCross ? 1 : 0;
		}
		assertEquals(2, stickers);
		// Child 0 of a sticker is its content, here the ImageView.
		Bitmap image = ((BitmapDrawable) ((ImageView) first.getChildAt(0)).getDrawable()).getBitmap();
		assertTrue(image.sameAs(BitmapFactory.decodeStream(designer.getAssets().open("Stickers/s_3.png"))));
	}

	@Test
	public void stickersMoveResizeAndAreRemovedAndACanvasTapHidesTheirControls() {
		StickerCross sticker = addSticker(0);
		// The children follow the order in which StickerView adds them: content, cross, handle.
		View cross = sticker.getChildAt(1), handle = sticker.getChildAt(2);
		assertEquals(View.INVISIBLE, cross.getVisibility());

		float x = sticker.getX(), y = sticker.getY();
		// MotionEvent.obtain sets raw coordinates equal to x and y, so a down at (60,60) and a
		// move to (90,110) must shift the sticker by 30 and 50.
		touch(sticker, MotionEvent.ACTION_DOWN, 60, 60);
		touch(sticker, MotionEvent.ACTION_MOVE, 90, 110);
		assertEquals(x + 30, sticker.getX(), 0.01);
		assertEquals(y + 50, sticker.getY(), 0.01);
		assertEquals(View.VISIBLE, cross.getVisibility());
		assertEquals(View.VISIBLE, handle.getVisibility());

		int width = sticker.getWidth(), height = sticker.getHeight();
		// The handle drag of 40 and 20 changes only the layout params; idling the looper lets the
		// new layout run before the size is read.
		touch(handle, MotionEvent.ACTION_DOWN, 5, 5);
		touch(handle, MotionEvent.ACTION_MOVE, 45, 25);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(width + 40, sticker.getWidth());
		assertEquals(height + 20, sticker.getHeight());

		// A tap on the canvas itself must hide the controls of every sticker.
		designer.findViewById(R.id.textArea).performClick();
		assertEquals(View.INVISIBLE, cross.getVisibility());
		assertEquals(View.INVISIBLE, handle.getVisibility());

		// The cross is shown again before it is clicked, as a user would see it.
		touch(sticker, MotionEvent.ACTION_DOWN, 60, 60);
		cross.performClick();
		assertNull(sticker.getParent());
	}

	@Test
	public void resetNoKeepsAllYesEmptiesAndANewNameShowsAgain() {
		startNewName("Ann");
		StickerCross sticker = addSticker(1);

		designer.findViewById(R.id.resetBtn).performClick();
		// No must leave the name and the sticker as they were. Yes must hide the text sticker,
		// empty its text, and set the picked sticker to GONE while it stays on the canvas.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, designer.findViewById(R.id.textSticker).getVisibility());
		assertEquals("Ann", stickerText().getText().toString());
		assertEquals(View.VISIBLE, sticker.getVisibility());

		designer.findViewById(R.id.resetBtn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, designer.findViewById(R.id.textSticker).getVisibility());
		assertEquals("", stickerText().getText().toString());
		assertEquals(View.GONE, sticker.getVisibility());

		// A new name after a reset must show the text sticker again.
		startNewName("Bob");
		assertEquals(View.VISIBLE, designer.findViewById(R.id.textSticker).getVisibility());
		assertEquals("Bob", stickerText().getText().toString());
	}

	@Test
	public void saveWritesTheCanvasWithoutControlsToTheFilesFolderWhenNotMounted() {
		startNewName("Ann");
		StickerTextView textSticker = designer.findViewById(R.id.textSticker);
		// Touching the middle of the text sticker shows its controls, so the save itself must
		// leave them out of the image.
		touch(textSticker, MotionEvent.ACTION_DOWN, textSticker.getWidth() / 2f, textSticker.getHeight() / 2f);
		View handle = textSticker.getChildAt(2);
		// The handle's centre in canvas coordinates: the sticker's position, plus the handle's
		// position inside it, plus half the handle's size.
		int handleX = (int) (textSticker.getX() + handle.getX() + handle.getWidth() / 2);
		int handleY = (int) (textSticker.getY() + handle.getY() + handle.getHeight() / 2);

		// This test does not mark external storage as mounted, so the save goes to the app's files
		// directory.
		File saved = save();
		assertEquals(new File(designer.getFilesDir(), "pictures/SignMakerBytee"), saved.getParentFile());
		Bitmap image = BitmapFactory.decodeFile(saved.getPath());
		View canvas = designer.findViewById(R.id.textArea);
		assertEquals(canvas.getWidth(), image.getWidth());
		assertEquals(canvas.getHeight(), image.getHeight());
		// the text sticker's resize handle is not in the image: the white canvas shows there
		assertTrue(Color.red(image.getPixel(handleX, handleY)) > 200);
	}

	@Test
	public void saveGoesToExternalStorageWhenMounted() {
		// When storage is mounted, the file must land in a pictures/SignMakerBytee folder outside
		// the files directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File saved = save();
		assertTrue(saved.getPath().endsWith("/pictures/SignMakerBytee/" + saved.getName()));
		assertFalse(saved.getPath().startsWith(designer.getFilesDir().getPath()));
	}

	@Test
	public void theStoragePermissionIsAskedForAndItsAnswerShown() {
		String[] storage = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		// The request was made during setup. Answers with request code 1 must each give their own
		// toast.
		assertEquals(storage[0], shadowOf(designer).getLastRequestedPermission().requestedPermissions[0]);
		designer.onRequestPermissionsResult(1, storage, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

		// Granting in the shadow first keeps the app's permission state in line with the granted
		// answer.
		shadowOf(designer.getApplication()).grantPermissions(storage);
		designer.onRequestPermissionsResult(1, storage, new int[] { PackageManager.PERMISSION_GRANTED });
		assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Clicks save, checks the success toast, and returns the newest file in the save folder by
	 * modification time, since the folder may hold more than one file.
	 */
	private File save() {
		designer.findViewById(R.id.saveBtn).performClick();
		assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
		File[] files = new File(TextDesigner.saveFolder(designer)).listFiles();
		// The first file starts the search; the toast has already confirmed a save, so the listing
		// is expected to hold at least one file.
		File newest = files[0];
		for (File file : files) {
			newest = file.lastModified() > newest.lastModified() ? file : newest;
		}
		assertTrue(newest.getName().endsWith(".9.JPEG"));
		return newest;
	}

	private TextView stickerText() {
		// StickerView adds the content first, so child 0 is the TextView.
		return (TextView) ((StickerTextView) designer.findViewById(R.id.textSticker)).getChildAt(0);
	}

	private void startNewName(String name) {
		designer.findViewById(R.id.addTextBtn).performClick();
		TextStyle style = openStyle(shadowOf(designer).getNextStartedActivityForResult().intent);
		((EditText) style.findViewById(R.id.edit_text)).setText(name);
		confirm(style);
	}

	/** Confirms the name, as the designer sees it: it is paused while the style screen shows. */
	private void confirm(TextStyle style) {
		style.findViewById(R.id.confirm).performClick();
		assertTrue(style.isFinishing());
		controller.pause().resume();
		// Runs work posted during the resume, such as layout, before the caller's assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static TextStyle openStyle(Intent intent) {
		assertEquals(TextStyle.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(TextStyle.class, intent).setup().get();
	}

	private static ColorPicker openPicker(TextStyle style) {
		style.findViewById(R.id.colorPicker).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog's palette has the same id as the style screen's button, so the lookup goes
		// through the latest dialog, not the activity.
		return ShadowDialog.getLatestDialog().findViewById(R.id.colorPicker);
	}

	private static void clickIn(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// Both the tick and the cross must close the dialog.
		assertFalse(dialog.isShowing());
	}

	private StickerCross addSticker(int position) {
		designer.findViewById(R.id.stickerBtn).performClick();
		Intent request = shadowOf(designer).getNextStartedActivityForResult().intent;
		assertEquals(Stickers.class.getName(), request.getComponent().getClassName());
		Stickers picker = Robolectric.buildActivity(Stickers.class, request).setup().get();
		((GridView) picker.findViewById(R.id.sticker_gridview)).performItemClick(null, position, 0);
		assertTrue(picker.isFinishing());
		returnResult(request, picker);
		// Lets the designer finish adding the sticker before the last child is read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup canvas = designer.findViewById(R.id.textArea);
		// Relies on the new sticker being the canvas's last child.
		return (StickerCross) canvas.getChildAt(canvas.getChildCount() - 1);
	}

	private void returnResult(Intent request, Activity picker) {
		// Hands the picker's result code and intent to the designer, as the system would after the
		// picker finishes.
		shadowOf(designer).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	static void touch(View view, int action, float x, float y) {
		// Down time, event time and meta state are 0. The event is recycled after dispatch so it
		// returns to the pool.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
