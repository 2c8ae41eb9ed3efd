/*
 * Home screen that shows a StartApp splash, sets up StartApp ads, an AdMob interstitial and a
 * banner, then sends three image buttons to the text designer, the manual signature screen and the
 * gallery. The interstitial reloads after each close, and a loaded ad is shown just before the
 * designer or gallery opens. The manual button opens directly. The banner container is hidden when
 * no network is active at creation time. onPause, onResume and onBackPressed pass lifecycle calls
 * to startAppAd, which initAds creates in onCreate.
 */
package com.ixnoza.signaturemaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnoza.signaturemaker.gallery.MyGallery;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		StartAppAd.showSplash(this, savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_main);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID");
		// Creates startAppAd, which onResume, onPause and onBackPressed use without checks.
		initAds();
		
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.adMobInter));
		// The first load is requested here. The listener below requests a fresh ad after each
		// close, because a shown interstitial cannot be shown again.
		requestNewInterstitial();
		
		interstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		  /*********Admob integration code********************/
	      LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
	      adview = new AdView(this);
	      adview.setAdSize(AdSize.BANNER);
	      adview.setAdUnitId(getString(R.string.adMobId));        
	      adLayout.addView(adview);
	      adview.loadAd(new AdRequest.Builder().build()); 
	     
	      // Checked once at creation. The banner load is requested whether or not the device is
	      // online; only the container's visibility changes.
	      if(isOnline()){
	         adLayout.setVisibility(View.VISIBLE);
	      }else{
	         adLayout.setVisibility(View.GONE);
	      }
		
		
		autoSign_btn = (ImageView) findViewById(R.id.autoSign_btn);
		manualSign_btn = (ImageView) findViewById(R.id.manualSign_btn);
		appgallery = (ImageView) findViewById(R.id.appgallery);
		
		
		autoSign_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Shows the ad only if it has finished loading. The designer starts in either case.
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
				}
				Intent in = new Intent(getApplicationContext(), TextDesigner.class);
				startActivity(in);
			}
		});
		
		
		manualSign_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), ManualSignature.class);
				startActivity(in);

			}
		});
		
		
		appgallery.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(interstitialAd.isLoaded()){
					interstitialAd.show();
					}
				
				Intent in = new Intent(getApplicationContext(), MyGallery.class);
				in.setAction("luminous.ACTION_SHOW");
				startActivity(in);
			}
		});
	
	
	}
	
	
	  /**
	   * True only when an active network exists and is connected or connecting. With no active
	   * network, getActiveNetworkInfo gives null and the result is false.
	   */
	  public boolean isOnline() {
		   ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		   NetworkInfo netInfo = cm.getActiveNetworkInfo();
		      if (netInfo != null && netInfo.isConnectedOrConnecting() )
		          {
		    	  return true;
		          }
		         return false;
		    }
	  
	  
	  
	private void initAds() {
		startAppAd = new StartAppAd(this);
		startAppAd.onResume();
	}
	
	
	
	@Override
	public void onBackPressed() {
		// StartApp gets the back press before the default handling finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	
	
	ImageView autoSign_btn,  manualSign_btn, appgallery;
	  private  InterstitialAd interstitialAd;
	   private AdView adview;
	   private StartAppAd startAppAd;
	  /**
	   * Loads the next interstitial with a default request. interstitialAd must already be
	   * assigned, as onCreate does before the first call.
	   */
	  private void requestNewInterstitial() {
			AdRequest adRequest = new AdRequest.Builder().
					
					build();
			
			interstitialAd.loadAd(adRequest);
		}

}
