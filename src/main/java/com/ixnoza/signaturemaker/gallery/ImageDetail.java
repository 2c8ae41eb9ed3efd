/*
 * Displays one image file whose path arrives as the "ImgUrl" intent extra, with delete, mail and
 * share buttons plus a banner ad and an interstitial ad. Delete asks for confirmation, removes the
 * file, sets the static deleted flag and finishes. Mail sends the file as an attachment with a
 * store link; share sends only a text link. The interstitial is reloaded after each close, so one
 * can be ready for the next delete tap.
 */
package com.ixnoza.signaturemaker.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixnoza.signaturemaker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ImageDetail extends Activity implements android.view.View.OnClickListener{
		private String imgUrl=null;
		private ImageView mainImageView;
		private ImageView delButton;
		private ImageView mailButton;
		private ImageView shareButton;
		private String newFolder = "/pictures/";
		/**
		 * Static so other screens can read it after this activity finishes; it is set true on a
		 * successful delete.
		 */
		public static boolean  deleted = false;
		
	 
		RelativeLayout rlMenu;
 
		private String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	
		private AdView adview;
		private LinearLayout adLayout;
		private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Called before setContentView, which window features require.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_detail);
		    
       interstitialAd = new InterstitialAd(this);
   		interstitialAd.setAdUnitId(getString(R.string.adMobInter));
   		
   		// Loads the first interstitial at creation; onAdClosed requests the next one, because a
   		// loaded interstitial is shown once.
   		requestNewInterstitial();
   		
   	interstitialAd.setAdListener(new AdListener() {
 			@Override
 			public void onAdClosed() {
 				requestNewInterstitial();
 			
 			}
 		});	

		
		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.AddRelativeLayout);
		// One try covers ad setup and view binding, so an exception in ad setup leaves the buttons
		// without listeners and only shows the exception text in a toast.
		try {
	        adview = new AdView(this);
	        adview.setAdSize(AdSize.BANNER);
	        adview.setAdUnitId(getString(R.string.adMobId));
	        adLayout = (LinearLayout)findViewById(R.id.adLayout);
	        adLayout.addView(adview);
	        adview.loadAd(new AdRequest.Builder().build());
	        
	        // The ad is requested either way; being offline only hides its container.
	        if(isOnline()){
	        	
	        	adContainer.setVisibility(View.VISIBLE);
	        }else{
	        	adContainer.setVisibility(View.GONE);
	        }

			mainImageView= (ImageView) findViewById(R.id.mainImageView);
			delButton= (ImageView) findViewById(R.id.delete3);
			mailButton= (ImageView)findViewById(R.id.mail3);
			shareButton= (ImageView)findViewById(R.id.share3);
		
			imgUrl=getIntent().getStringExtra("ImgUrl");
			// decodeFile returns null when the path cannot be decoded, which leaves the image view
			// empty.
			Bitmap bitmap= BitmapFactory.decodeFile(imgUrl);
			mainImageView.setImageBitmap(bitmap);
		
			delButton.setOnClickListener(this);
			mailButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
		}catch(Exception e){
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	
	}


    private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	/**
	 * True only when external storage is mounted read-write; a read-only mount reports a different
	 * state and gives false.
	 */
	public static boolean isSdPresent() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
}

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.delete3:
		// deleted() only shows the confirmation dialog and returns at once, so the interstitial,
		// if loaded, appears while that dialog is open.
		deleted();
		
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	
	   break;
	
		case R.id.mail3:
			sendemail();
			break;
			
	    case R.id.share3:
	    	btnShareOnClick();
			break;
		}

	}

	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A connecting network also counts as online.
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}
	
	private void sendemail()
	{
		try{
				
		File photo = new File(imgUrl);
		Uri imageuri = Uri.fromFile(photo);
		String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("Sign Maker App Available here..Play Link");
		// start and end bracket only the URL, so the link span skips the leading text: for a
		// prefix of length L, the span covers L to L plus the URL length.
		int start = builder.length();
		builder.append(url);
		int end = builder.length();
		builder.setSpan(new URLSpan(url), start, end,
		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		Intent emailIntent2 = new Intent(android.content.Intent.ACTION_SEND);
		String to2[] = { "recipient@mail.example", "" };
		emailIntent2.putExtra(Intent.EXTRA_EMAIL, to2);
		emailIntent2.putExtra(Intent.EXTRA_SUBJECT, "Sample mail");
		emailIntent2.putExtra(Intent.EXTRA_STREAM, imageuri);
		emailIntent2.putExtra(Intent.EXTRA_TEXT,builder );
		emailIntent2.setType("text/html");
		// setType replaces the type set just before, so the intent goes out as image/JPEG.
		emailIntent2.setType("image/JPEG");
		// A chooser lets the user pick the mail app; any exception here, such as no app being
		// found, ends in a toast.
		startActivity(Intent.createChooser(emailIntent2,"Send mail client :"));
		
		
		}catch(Exception e){
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	
	
	private void deleted()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Remove Option!");
		builder.setMessage("Are You sure to want to deleted ?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// positive button logic
								dialog.cancel();
								
								  File fileDel= new File(imgUrl);
								  // On failure the activity stays open and deleted keeps its
								  // previous value.
								  if(fileDel.delete()){
									  deleted = true;
									  finish();
								  }else
								  {
									  Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
								  }
							
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// negative button logic
								dialog.cancel();
							}
						});
		Dialog dialog = builder.create();
		dialog.show();
	}
	
	
	
	private void btnShareOnClick() {
		  String url = "https://play.google.com/store/apps/details?id=" +
				  getPackageName();
		  Intent share = new Intent(android.content.Intent.ACTION_SEND);
		  share.setType("text/plain");
		  // The share target activity is cleared from this task when the task is reset.
		  share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		  share.putExtra(Intent.EXTRA_SUBJECT, "Fire Photo Frame App");
		  share.putExtra(Intent.EXTRA_TEXT, "Sign Maker App Available here..Play Link "
				  +url);
		  startActivity(Intent.createChooser(share, "Share this app via"));
		    }
	
	 private boolean isNetworkConnected(){
	        ConnectivityManager cm = 
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo ni = cm.getActiveNetworkInfo();
	       
	        // Unlike isOnline, any active network info counts, whether or not it is connected.
	        if(ni == null){
	            return false;
	        }else {
	            return true;
	        }
	    }	
}
