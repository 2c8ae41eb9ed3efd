/*
 * Hosts FramesFragment as the whole content of the screen.
 */
package com.ixnoza.signaturemaker.backgroundstabs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The frame picker that the designer starts: it shows FramesFragment, which returns the tapped
 * frame in "bgIndex" and closes this screen.
 */
public class Backgrounds extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a first start: after a restore the fragment manager brings the fragment back,
		// and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new FramesFragment()).commit();
		}
	}
}
