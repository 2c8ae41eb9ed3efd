// Stand-in for the Google Mobile Ads listener; no ad event ever reaches it.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Only this callback exists here; the library's listener also has onAdLoaded.
	 */
	public void onAdClosed() {
	}
}
