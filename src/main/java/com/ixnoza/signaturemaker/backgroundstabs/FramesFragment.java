/*
 * Shows frame thumbnails in a grid and, on a tap, returns the matching frame asset path to the
 * hosting activity with result code 3 under the extra "bgIndex", then finishes that activity.
 * Thumbnails and asset paths are parallel arrays of 30 entries each, so cell i maps to frameBg[i].
 */
package com.ixnoza.signaturemaker.backgroundstabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixnoza.signaturemaker.R;

public class FramesFragment extends Fragment {
	GridView gridView;

	String[] rainIcons= { };
	/**
	 * Thumbnail drawables in the same order as frameBg; adding a frame needs an entry in both
	 * arrays.
	 */
	int frameThumbNails[] = new int[] { R.drawable.bt_1,
			R.drawable.bt_2, R.drawable.bt_3, R.drawable.bt_4,
			R.drawable.bt_5, R.drawable.bt_6, R.drawable.bt_7,
			R.drawable.bt_8, 
			
			R.drawable.bt_9,
			R.drawable.bt_10, R.drawable.bt_11, R.drawable.bt_12,
			R.drawable.bt_13, R.drawable.bt_14, R.drawable.bt_15,
			R.drawable.bt_16,
			R.drawable.bt_17, R.drawable.bt_18, R.drawable.bt_19,
			R.drawable.bt_20, R.drawable.bt_21, R.drawable.bt_22,
			R.drawable.bt_23, R.drawable.bt_24, R.drawable.bt_25,
			R.drawable.bt_26, R.drawable.bt_27, R.drawable.bt_28,
			R.drawable.bt_29, R.drawable.bt_30};
	
	String [] frameBg = {"Frames/b_1.png","Frames/b_2.png","Frames/b_3.png","Frames/b_4.png","Frames/b_5.png",
			"Frames/b_6.png","Frames/b_7.png","Frames/b_8.png","Frames/b_9.png","Frames/b_10.png",
			"Frames/b_11.png","Frames/b_12.png","Frames/b_13.png","Frames/b_14.png","Frames/b_15.png",
			"Frames/b_16.png","Frames/b_17.png","Frames/b_18.png","Frames/b_19.png","Frames/b_20.png",
			"Frames/b_21.png","Frames/b_22.png","Frames/b_23.png","Frames/b_24.png","Frames/b_25.png",
			"Frames/b_26.png","Frames/b_27.png","Frames/b_28.png","Frames/b_29.png","Frames/b_30.png",
			};
	

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sticker_fragment_layout,container, false);

		gridView = (GridView) rootView.findViewById(R.id.sticker_gridview);
		
		// The adapter is built from the thumbnails, so grid positions run 0 to 29.
		gridView.setAdapter(new BackgroundsGridAdapter(getActivity(), frameThumbNails));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {

					// Tapping position 0 yields "Frames/b_1.png", position 29 yields
					// "Frames/b_30.png".
					String bgIndex = frameBg[pos];
					
					Intent intent = new Intent();
					intent.putExtra("bgIndex", bgIndex);
					// Result code 3 and key "bgIndex" are what the receiving activity must match
					// on.
					getActivity().setResult(3, intent);
					getActivity().finish();
				}
			});

		return rootView;
	}
	
}
