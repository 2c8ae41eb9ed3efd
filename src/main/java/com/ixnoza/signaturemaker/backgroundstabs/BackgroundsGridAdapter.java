/*
 * Adapter that shows an array of drawable resource IDs as grid cells, one per entry. Each cell is
 * inflated from gridview_item and reused through a ViewHolder stored in the view tag; the image is
 * applied as the background of the grid_image view.
 */
package com.ixnoza.signaturemaker.backgroundstabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixnoza.signaturemaker.R;

public class BackgroundsGridAdapter extends BaseAdapter {
	
	Context context;
	int[] bgImg;
	LayoutInflater inflater;

	private static class ViewHolder {
		public ImageView imgView;
	}
	
	public BackgroundsGridAdapter(Context applicationContext,
			int[] images) {
		this.context = applicationContext;
		this.bgImg = images;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// Cell count equals the number of resource IDs given.
		return bgImg.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		ViewHolder holder;
		// A new cell is inflated only when there is no recycled view; recycled views keep their
		// holder in the tag.
		if (view == null) {
			holder = new ViewHolder();

			// Inflating with a null parent means layout params on the item's root in XML are not
			// applied.
			view = inflater.inflate(R.layout.gridview_item, null);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			view.setTag(holder);
		} else {

			holder = (ViewHolder) view.getTag();
		}
		// The image view is looked up again on every call, then its background is set to the
		// resource at this position.
		holder.imgView = (ImageView) view.findViewById(R.id.grid_image);
		holder.imgView.setBackgroundResource(bgImg[pos]);
		return view;
	}
}
