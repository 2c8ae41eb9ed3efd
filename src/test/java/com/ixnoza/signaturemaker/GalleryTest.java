/*
 * Robolectric tests of the gallery and the image detail screen. Images are made by pressing save
 * on TextDesigner and ManualSignature. MyGallery is then opened with an explicit intent, and
 * ImageDetail with an "ImgUrl" extra. The tests check the cell count, the path handed to the
 * detail, the two answers to the delete dialog, the error toast for a missing file, and the
 * chooser intents for mail and share.
 */
package com.ixnoza.signaturemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixnoza.signaturemaker.gallery.CustomGallery;
import com.ixnoza.signaturemaker.gallery.ImageDetail;
import com.ixnoza.signaturemaker.gallery.MyGallery;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void savedImagesShowOneCellEachAndATapOpensTheDetail() throws InterruptedException {
		// One save from each screen; both write into the folder the gallery lists.
		Robolectric.buildActivity(TextDesigner.class).setup().get().findViewById(R.id.saveBtn).performClick();
		Thread.sleep(1100); // saves are named by the second
		Robolectric.buildActivity(ManualSignature.class).setup().get().findViewById(R.id.saveBtn).performClick();

		MyGallery gallery = openGallery().get();
		GridView grid = gallery.findViewById(R.id.sticker_gridview);
		// Two saves must give exactly two cells.
		assertEquals(2, grid.getAdapter().getCount());
		String path = ((CustomGallery) grid.getAdapter().getItem(1)).sdcardPath;
		grid.performItemClick(null, 1, 0);
		Intent open = shadowOf(gallery).getNextStartedActivity();
		assertEquals(ImageDetail.class.getName(), open.getComponent().getClassName());
		assertEquals(path, open.getStringExtra("ImgUrl"));

		ImageDetail detail = Robolectric.buildActivity(ImageDetail.class, open).setup().get();
		ImageView image = detail.findViewById(R.id.mainImageView);
		// Equal widths show that the detail decodes the whole file, unlike the grid, whose
		// thumbnails are sampled at an eighth.
		assertEquals(BitmapFactory.decodeFile(path).getWidth(),
				((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void deleteAsksThenRemovesTheImageFromTheGalleryOrShowsError() {
		ManualSignature signature = Robolectric.buildActivity(ManualSignature.class).setup().get();
		signature.findViewById(R.id.saveBtn).performClick();
		ActivityController<MyGallery> gallery = openGallery();
		GridView grid = gallery.get().findViewById(R.id.sticker_gridview);
		String path = ((CustomGallery) grid.getAdapter().getItem(0)).sdcardPath;

		ImageDetail detail = openDetail(path);
		// No must keep the file; yes must delete it and close the detail.
		answerDelete(detail, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(new File(path).exists());
		answerDelete(detail, AlertDialog.BUTTON_POSITIVE);
		assertFalse(new File(path).exists());
		assertTrue(detail.isFinishing());

		// Resuming the gallery sees ImageDetail.deleted, reloads the now empty folder and clears
		// the flag.
		gallery.pause().resume();
		assertEquals(0, grid.getAdapter().getCount());
		assertFalse(ImageDetail.deleted);

		// A path inside a missing folder makes the delete fail: an error toast shows and the
		// detail stays open.
		ImageDetail missing = openDetail(new File(path).getParent() + "/gone/none.9.JPEG");
		answerDelete(missing, AlertDialog.BUTTON_POSITIVE);
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		assertFalse(missing.isFinishing());
	}

	@Test
	public void mailSendsTheImageAndShareSendsTheStoreLink() {
		// This path need not exist, because mail and share only build intents from it.
		String path = "/pictures/SignMakerBytee/a.9.JPEG";
		ImageDetail detail = openDetail(path);

		detail.findViewById(R.id.mail3).performClick();
		Intent mail = chosen(detail);
		assertEquals("image/JPEG", mail.getType());
		// The image is attached as a file URI of the same path.
		assertEquals(Uri.fromFile(new File(path)), mail.getParcelableExtra(Intent.EXTRA_STREAM));

		detail.findViewById(R.id.share3).performClick();
		Intent share = chosen(detail);
		assertEquals("text/plain", share.getType());
		// The shared text must end with the app's store page address.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.ixnoza.signaturemaker"));
	}

	private static ActivityController<MyGallery> openGallery() {
		// The class name decides which activity is built; the action is carried as given.
		Intent show = new Intent("luminous.ACTION_SHOW");
		show.setClassName("com.ixnoza.signaturemaker", MyGallery.class.getName());
		return Robolectric.buildActivity(MyGallery.class, show).setup();
	}

	private static ImageDetail openDetail(String path) {
		return Robolectric.buildActivity(ImageDetail.class, new Intent().putExtra("ImgUrl", path)).setup().get();
	}

	private static void answerDelete(ImageDetail detail, int button) {
		// Opens the delete dialog, checks its title, presses the given button, then idles so the
		// chosen answer's work runs.
		detail.findViewById(R.id.delete3).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove Option!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent chosen(ImageDetail detail) {
		// Each button must start a chooser that wraps an ACTION_SEND intent; the wrapped intent is
		// returned for further checks.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		return sent;
	}
}
