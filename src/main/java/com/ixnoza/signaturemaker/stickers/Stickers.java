/*
 * A picker that shows sticker thumbnails through BackgroundsGridAdapter. A tap returns RESULT_OK
 * with an asset path built from the tapped position.
 */
package com.ixnoza.signaturemaker.stickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixnoza.signaturemaker.R;
import com.ixnoza.signaturemaker.backgroundstabs.BackgroundsGridAdapter;

/**
 * Lists sticker thumbnails. A tap hands the matching sticker asset path back in "STICKERINDEX" and
 * closes the picker.
 */
public class Stickers extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Entry i here pairs with the asset Stickers/s_(i+1).png.
	 */
	int stickerThumbNails[] = new int[] { R.drawable.st_1, R.drawable.st_2, R.drawable.st_3,
			R.drawable.st_4, R.drawable.st_5, R.drawable.st_6, R.drawable.st_7, R.drawable.st_8,
			R.drawable.st_9, R.drawable.st_10 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sticker_fragment_layout);

		GridView gridView = (GridView) findViewById(R.id.sticker_gridview);
		gridView.setAdapter(new BackgroundsGridAdapter(this, stickerThumbNails));
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent();
		// Positions start at 0, while asset names start at 1: tapping the third cell, pos 2,
		// returns Stickers/s_3.png. The designer test checks the added sticker's image against
		// that asset. The grid's order must follow stickerThumbNails, or a tap returns the wrong
		// asset.
		intent.putExtra("STICKERINDEX", "Stickers/s_" + (pos + 1) + ".png");
		setResult(RESULT_OK, intent);
		finish();
	}
}
