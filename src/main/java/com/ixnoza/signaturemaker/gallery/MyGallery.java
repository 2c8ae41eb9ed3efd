/*
 * Builds the grid from a listing of TextDesigner.saveFolder. loadImages empties the adapter and
 * adds one CustomGallery for each regular file, in name order; the adapter decodes each file into
 * its cell when the cell is shown. The static ImageDetail.deleted flag links this screen to the
 * detail screen: onResume reloads only when the flag is set, and clears it first.
 */
package com.ixnoza.signaturemaker.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixnoza.signaturemaker.R;
import com.ixnoza.signaturemaker.TextDesigner;

import java.io.File;
import java.util.Arrays;

/**
 * Grid of the images saved in the designer's folder. A tap opens ImageDetail with the image's
 * path in "ImgUrl"; after a delete there the grid is loaded again.
 */
public class MyGallery extends Activity implements AdapterView.OnItemClickListener {

	private ArrayAdapter<CustomGallery> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sticker_fragment_layout);

		adapter = new ArrayAdapter<CustomGallery>(this, R.layout.gridview_item) {
			@Override
			public View getView(int pos, View view, ViewGroup parent) {
				if (view == null) {
					view = getLayoutInflater().inflate(R.layout.gridview_item, parent, false);
				}
				// A sample of an eighth on each side keeps the thumbnails small.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				ImageView imageView = (ImageView) view.findViewById(R.id.grid_image);
				imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(pos).sdcardPath, options));
				return view;
			}
		};
		GridView gridView = (GridView) findViewById(R.id.sticker_gridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		loadImages();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (ImageDetail.deleted) {
			// Cleared before the reload, so a later resume with no new delete does not reload
			// again.
			ImageDetail.deleted = false;
			loadImages();
		}
	}

	private void loadImages() {
		adapter.clear();
		File[] files = new File(TextDesigner.saveFolder(this)).listFiles();
		// listFiles gives null when the folder is missing or unreadable; the grid then stays
		// empty, because the adapter was already cleared.
		if (files == null) {
			return;
		}
		// File compares by path, so the cells follow name order.
		Arrays.sort(files);
		for (File file : files) {
			// Subfolders get no cell.
			if (file.isFile()) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = file.getAbsolutePath();
				adapter.add(item);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(this, ImageDetail.class);
		intent.putExtra("ImgUrl", adapter.getItem(pos).sdcardPath);
		startActivity(intent);
	}
}
