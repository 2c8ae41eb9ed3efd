/*
 * Robolectric tests of the home activity: one clicks each of its three buttons and checks which
 * activity each click starts, and the other removes the active network before start-up and checks
 * that the banner's container is hidden. The private helper clicks a button and then takes the
 * next started intent from the activity's shadow, so each click must start exactly one activity
 * before the next click.
 */
package com.ixnoza.signaturemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.ixnoza.signaturemaker.gallery.MyGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void buttonsOpenTheirScreensWithTheBannerStandIn() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup adLayout = home.findViewById(R.id.adLayout);
		// The container's first child must be an AdView, checked before any click.
		assertTrue(adLayout.getChildAt(0) instanceof AdView);

		assertEquals(TextDesigner.class.getName(), started(home, R.id.autoSign_btn).getComponent().getClassName());
		assertEquals(ManualSignature.class.getName(), started(home, R.id.manualSign_btn).getComponent().getClassName());
		Intent gallery = started(home, R.id.appgallery);
		assertEquals(MyGallery.class.getName(), gallery.getComponent().getClassName());
		// The gallery is reached both by explicit class and by this action, so both are checked.
		assertEquals("luminous.ACTION_SHOW", gallery.getAction());
		// the manifest's filter takes the action too
		assertEquals(MyGallery.class.getName(), home.getPackageManager()
				.resolveActivity(new Intent("luminous.ACTION_SHOW"), 0).activityInfo.name);
	}

	@Test
	public void offlineHidesTheBanner() {
		Context context = RuntimeEnvironment.getApplication();
		// This must happen before the activity is built, because the final check reads the state
		// that setup leaves.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, home.findViewById(R.id.adLayout).getVisibility());
	}

	private static Intent started(MainActivity home, int button) {
		home.findViewById(button).performClick();
		// This returns null if the click started nothing, so the caller's getComponent would then
		// throw.
		return shadowOf(home).getNextStartedActivity();
	}
}
