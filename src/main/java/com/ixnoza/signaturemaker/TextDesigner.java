/*
 * Editor screen where a styled text sticker, image stickers and an asset background are laid out
 * inside textArea and saved as a JPEG. On creation it opens TextStyle at once. Results from
 * TextStyle, Stickers and Backgrounds come back through onActivityResult, keyed by request codes
 * 1, 2 and 3. Static fields in Util (flag, NAMETEXT, STICKERINDEX) also carry choices between
 * screens, and onResume reapplies the text whenever Util.flag is non-null. Saving hides every
 * sticker's controls, captures textArea's drawing cache and writes it to the folder chosen by
 * saveFolder.
 */
package com.ixnoza.signaturemaker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixnoza.signaturemaker.backgroundstabs.Backgrounds;
import com.ixnoza.signaturemaker.stickers.Stickers;
import com.ixnoza.signaturemaker.stickerview.StickerCross;
import com.ixnoza.signaturemaker.stickerview.StickerTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TextDesigner extends Activity implements OnClickListener
{
	ImageView writeBtn, stickerBtn, backgroundsBtn, saveBtn, resetBtn;
	private  InterstitialAd interstitialAd;
	/**
	 * The single text sticker from the layout. Every text result is written into it, and it is the
	 * only entry ever added to text.
	 */
	StickerTextView tv;
	/**
	 * Points at the most recently added image sticker. The reset dialog acts on this one only.
	 */
	StickerCross	iv_sticker;
	RelativeLayout textArea;
	static final Integer WRITE_EXST = 0x3;
	static final Integer READ_EXST = 0x4;
	/**
	 * Appended both to the external storage root and to the app files directory, depending on
	 * which saveFolder picks.
	 */
	private static String newFolder = "/pictures/SignMakerBytee";
	private static String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
	/**
	 * Request codes that onActivityResult uses to tell which screen returned.
	 */
	private static int REQUEST_STYLED_TEXT =1,REQUEST_STICKERS=2, REQUEST_BG=3;
	 private AdView adview;
	private StartAppAd startAppAd;
	
	
	ArrayList<StickerTextView> text = new ArrayList<StickerTextView>();
	/**
	 * Grows by one entry each time setSticker runs.
	 */
	ArrayList<StickerCross> sticker = new ArrayList<StickerCross>();
	
	/**
	 * onActivityResult runs before onResume, so when Util.flag is set, Util.NAMETEXT replaces any
	 * text just taken from the NAMETEXT extra.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (Util.flag!=null) {
			tv.setVisibility(View.VISIBLE);
			tv.setText(Util.NAMETEXT);
			tv.setTypeFace();
			tv.setColor();
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.text_designer);
		// The result is ignored and onCreate goes on; the user's answer arrives later in
		// onRequestPermissionsResult.
		isStoragePermissionGranted();
		// Cleared so onResume does not reapply text left in Util by an earlier visit.
		Util.flag=null;

		// The result arrives only after onCreate has finished, so tv is assigned by the time
		// onActivityResult uses it.
		startActivityForResult(new Intent(getApplicationContext(), TextStyle.class), REQUEST_STYLED_TEXT);
		tv=(StickerTextView)findViewById(R.id.textSticker);
		text.add(tv);
		// Any exception during ad setup is swallowed so the editor still opens.
		try {
			adsCollection();
		} catch (Exception e) {
		}
		initializeView();
	}
	
	private void initializeView() {

		
		writeBtn = (ImageView) findViewById(R.id.addTextBtn);
		backgroundsBtn = (ImageView) findViewById(R.id.backgroundsBtn);
		stickerBtn = (ImageView) findViewById(R.id.stickerBtn);
		resetBtn = (ImageView) findViewById(R.id.resetBtn);
		saveBtn = (ImageView) findViewById(R.id.saveBtn);
		textArea = (RelativeLayout) findViewById(R.id.textArea);
		
		backgroundsBtn.setOnClickListener(this);
		stickerBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		textArea.setOnClickListener(this);
		writeBtn.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// A tap on the background hides the controls of every image sticker; the text sticker is
		// left as it is.
		case R.id.textArea:
			if(sticker.size()!=0)
			{
				for (int j = 0; j <sticker.size(); j++)
				{
					sticker.get(j).setControlsVisibility(false);
				}
			}
			break;

		
		case R.id.backgroundsBtn:
			Intent bgIntent = new Intent(getApplicationContext(), Backgrounds.class);
			startActivityForResult(bgIntent, REQUEST_BG);
			
			break;

		case R.id.addTextBtn:
			Intent t_stl_intent = new Intent(getApplicationContext(), TextStyle.class);
			startActivityForResult(t_stl_intent, REQUEST_STYLED_TEXT);
			break;

		case R.id.stickerBtn:
			// Clears the flag so that returning from Stickers does not reapply Util.NAMETEXT in
			// onResume unless the flag is set again in the meantime.
			Util.flag=null;
			Intent stickersIntent = new Intent(getApplicationContext(), Stickers.class);
			startActivityForResult(stickersIntent, REQUEST_STICKERS);
			break;

			
		case R.id.resetBtn:
			// Nothing changes until the user confirms in the dialog.
			yesNo();
			break;
			
		case R.id.saveBtn:
			try
			  {  
			      
				   // Controls are hidden before the capture so their handles do not appear in the
				   // saved image.
				   if(text.size()!=0)
				      {
				      for(int i =0 ; i<text.size();i++)
				      {
				    	  text.get(i).setControlsVisibility(false);
				      }
				      }
				      if(sticker.size()!=0)
				      {
				      for(int j =0 ; j<sticker.size();j++)
				      {
				    	  sticker.get(j).setControlsVisibility(false);
				      }
				      }
				     saveLogo();
			        	  
			  }
	         catch(Exception e)
	         {
	        	 // Shows the exception text followed by "Error"; this also catches IOExceptions
	        	 // passed up from saveImage.
	        	 Toast.makeText(getApplicationContext(), e.toString() + "Error", Toast.LENGTH_LONG).show();
	         }
			// Shown after every save attempt, whether it succeeded or not.
			if(interstitialAd.isLoaded()){
			interstitialAd.show();
			}
				break;
	}
	}
	
	 /**
	  * NewApi is suppressed because View.setBackground, used for the background result, needs API
	  * 16.
	  */
	 @SuppressLint("NewApi")
	 @Override 
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);

	  
	  // resultCode is not checked, so any returned Intent with one of these request codes is
	  // applied.
	  if (requestCode == REQUEST_STYLED_TEXT && data!=null)
	  {
		 String nameText = data.getStringExtra("NAMETEXT");
		 tv.setVisibility(View.VISIBLE);
		 tv.setText(nameText);
	  }
	  if (requestCode == REQUEST_STICKERS && data != null) 
	  {
	   // Stored in Util as an asset path, which setSticker reads back.
	   Util.STICKERINDEX = data.getStringExtra("STICKERINDEX");
	   if(Util.STICKERINDEX!=null)
	   {
		   setSticker();	
	   }
	   
	  }
		
	  if (requestCode == REQUEST_BG && data != null)
	  {
		 
		  // bgIndex is used directly as an asset path. If opening fails, the error is only logged
		  // and decoding goes on with a null stream.
		  String index = data.getStringExtra("bgIndex");
		 InputStream is = null;
	      try
	      {
	    	  is = getAssets().open(index);
	      } 
	      catch (IOException e)
	      {
	    	  e.printStackTrace();
	      }
	      Bitmap bitmap = BitmapFactory.decodeStream(is);
	      try
	      {
	    	  if (is != null) is.close();
	      }
	      catch (IOException e)
	      {
	    	  e.printStackTrace();
	      }
	      BitmapDrawable background = new BitmapDrawable(null, bitmap);
		textArea.setBackground(background);

	  }
	  
	}
	 
	 /**
	  * Decodes the asset named by Util.STICKERINDEX into a new StickerCross, adds it to textArea
	  * and the sticker list, and makes it iv_sticker. Each call adds one more sticker, and earlier
	  * ones stay.
	  */
	 private void setSticker()
	 {
		InputStream is = null;
			
			try {
				is = getAssets().open(Util.STICKERINDEX);
			} catch (IOException e1) {
				// A failed open is only logged, and decodeStream then gets a null stream.
				e1.printStackTrace();
			}
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			try {
				if (is != null) is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		    iv_sticker = new StickerCross(getApplicationContext());
		    iv_sticker.setImageBitmap(bitmap);
			iv_sticker.bringToFront();
			sticker.add(iv_sticker);
			textArea.addView(iv_sticker);

	 }
	
	
	
	/**
	 * The folder that saved images go to, made when it is missing: newFolder under external
	 * storage, or under the app files directory when external storage is not mounted.
	 */
	public static String saveFolder(Context context)
	{
		String _location;
	
		if (isSdPresent())
		{
			// For example, the external storage root followed by /pictures/SignMakerBytee.
			File folder = new File(extStorageDirectory + newFolder);
				if (!folder.exists())
				{
					// The result of mkdirs is not checked; the path is returned either way.
					folder.mkdirs();
				}
				_location = extStorageDirectory + newFolder;
		}

		else
		{
			try 
			{
				File myNewFolder = new File(context.getFilesDir() + newFolder);
				if (!myNewFolder.exists())
				{
					myNewFolder.mkdirs();
				}
			} catch (Exception e1) {

				Toast.makeText(context.getApplicationContext(),"Desire folder in sd card not found", Toast.LENGTH_LONG).show();
				e1.printStackTrace();
			}
			// Returned even when creating the folder failed and the toast was shown.
			_location = context.getFilesDir() + newFolder;
		}
		return _location;
	}

	/**
	 * A new file in saveFolder, named <timestamp>.9.JPEG.
	 */
	static File newImageFile(Context context)
	{
		String _location = saveFolder(context);
		Calendar currentDate = Calendar.getInstance(); 
        // MMM gives the locale's short month name and H gives an unpadded hour. Two saves in the
        // same second produce the same name, and the later write replaces the earlier file.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyyMMMddHmmss"); 
        String dateNow = formatter.format(currentDate.getTime()); 
		
		return new File(_location + "/" + dateNow + ".9.JPEG");
	}

	/**
	 * Writes bitmap as a new file of newImageFile; IOExceptions other than FileNotFoundException
	 * reach the caller.
	 */
	static void saveImage(Context context, Bitmap bitmap) throws IOException  {

		File file = newImageFile(context);
		try
		{
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting.
			bitmap.compress(CompressFormat.JPEG, 100, fos);
			fos.close();
				Toast.makeText(context.getApplicationContext(), "Successfully saved",
						Toast.LENGTH_LONG).show();

		} catch (FileNotFoundException e) {
			Toast.makeText(context.getApplicationContext(), e.toString() + "Error",
					Toast.LENGTH_LONG).show();

		}
	}

	/**
	 * Writes textArea through saveImage.
	 */
	private void saveLogo() throws IOException  {

		// The drawing cache is switched on only around the capture. The bitmap is built from it
		// before it is switched off.
		textArea.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(textArea.getDrawingCache());
		textArea.setDrawingCacheEnabled(false);
		saveImage(this, bitmap);
			// Controls are hidden again after writing, on top of the hiding already done in
			// onClick before the call.
			if(text.size()!=0)
		      {
			      for(int i =0 ; i<text.size();i++)
			      {
			    	  text.get(i).setControlsVisibility(false);
			      }
		      }
		      if(sticker.size()!=0)
		      {
		      for(int j =0 ; j<sticker.size();j++)
		      {
		    	  sticker.get(j).setControlsVisibility(false);
		      }
		      }
	}

	private static boolean isSdPresent() 
	{
		// True only for MEDIA_MOUNTED, so storage mounted read-only counts as absent and
		// saveFolder falls back to the files directory.
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * The dialog cannot be dismissed without a choice. Yes hides and empties tv and blanks only
	 * the newest image sticker; earlier stickers stay visible, and both lists keep all their
	 * entries.
	 */
	private void yesNo()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Remove changes");
		dialog.setMessage("Are you sure you want to remove changes?");
		dialog.setCancelable(false);

		dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			public void onClick(DialogInterface dialoge, int which) {
				dialoge.cancel();
				tv.setVisibility(View.GONE);
				tv.setControlsVisibility(false);
				tv.setText("");
				// no sticker exists until one has been added
				if (iv_sticker != null) {
					iv_sticker.setControlItemsHidden(false);
					iv_sticker.setVisibility(View.GONE);
					// Replaces the sticker's bitmap with the transp drawable, in addition to
					// hiding the view.
					iv_sticker.setImageResource(R.drawable.transp);
				}
				
			}
		});
		dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog dialoge = dialog.create();
		dialoge.show();
	}
	
	
	/**
	 * Sets up an interstitial that reloads itself after each close, and a banner placed in
	 * adLayout. Visibility is switched on the outer AddRelativeLayout, based on the network state
	 * at this moment.
	 */
	private void adsCollection()
	{  
        interstitialAd = new InterstitialAd(this);
       
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
  		requestNewInterstitial();
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
     /*********Admob integration code********************/
      RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.AddRelativeLayout);
      LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
      adview = new AdView(this);
      adview.setAdSize(AdSize.BANNER);
      adview.setAdUnitId(getString(R.string.adMobId));        
      adLayout.addView(adview);
      adview.loadAd(new AdRequest.Builder().build()); 
     
      if(isOnline()){
         adContainer.setVisibility(View.VISIBLE);
      }else{
         adContainer.setVisibility(View.GONE);
      }
   }

	/**
	 * Uses interstitialAd, so it may run only after adsCollection has assigned it.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().
				
				build();
		
		interstitialAd.loadAd(adRequest);
	}
	
	
	private void initAds() {
		startAppAd = new StartAppAd(this);
		startAppAd.onResume();
	}
	
	
	  /**
	   * True only when an active network exists and is connected or connecting.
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

	 /**
	  * On API 23 and later, this checks the runtime grant. When the permission is missing, it
	  * requests it with code 1 and returns false at once; the answer comes later in
	  * onRequestPermissionsResult. Below API 23 the permission is granted at install, so it
	  * returns true.
	  */
	 public boolean isStoragePermissionGranted() {
		  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
		        == PackageManager.PERMISSION_GRANTED) {
		      Log.v("TAG","Permission is granted");
		      return true;
		    } else {
		    	 Log.v("","Permission is revoked");
		      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		      return false;
		    }
		  }
		  else { //permission is automatically granted on sdk<23 upon installation
		    Log.v("","Permission is granted");
		    return true;
		  }
		}
	 
	 /**
	  * When the permission is already granted, this saves right away. Otherwise both branches send
	  * the same request, whether or not a rationale should be shown.
	  */
	 private void askForPermission(String permission, Integer requestCode) {
			if (ContextCompat.checkSelfPermission(TextDesigner.this, permission) != PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale(TextDesigner.this, permission)) {

					ActivityCompat.requestPermissions(this, new String[] {
							permission }, requestCode);

				} else {

					ActivityCompat.requestPermissions(this, new String[] {
							permission }, requestCode);
				}
			} else {
				try {
					saveLogo();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			}
		}

	 
	 @Override
		public void onRequestPermissionsResult(int requestCode,
				String[] permissions, int[] grantResults) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			// Rechecks the live state of the first permission instead of reading grantResults. An
			// empty permissions array, as for a cancelled request, counts as denied.
			if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
				switch (requestCode) {

		
				// Every request code lands in default, so a grant only shows a toast.
				default:
					
					Toast.makeText(TextDesigner.this, "Permission granted",Toast.LENGTH_SHORT).show();
					break;
				}
			} else {
				Toast.makeText(TextDesigner.this, "Permission denied", Toast.LENGTH_SHORT).show();
			}
		}
	 
	 

}
