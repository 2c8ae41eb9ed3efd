/*
 * Lets the user type text, see it in a live preview, pick a font from a grid and a colour from a
 * dialog. The choices are not returned through an intent: they go into static fields on Util
 * (NAMETEXT, COLOR, typeface, flag), which outlive this activity. Font and colour take effect in
 * Util as soon as they are chosen, while the text is stored only when confirm is pressed with
 * non-empty input. Cancel finishes without touching the text field in Util.
 */
package com.ixnoza.signaturemaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnoza.signaturemaker.colorpicker.ColorPicker;

public class TextStyle extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	

	ImageView cancel, confirm, colorPicker ;
	TextView text_preview;
	EditText edit_text;
	GridView fontsGridView;
	Typeface customFont;
	
	private static int REQUEST_STYLED_TEXT = 1;
	
	/**
	 * Asset paths for the 66 fonts, indexed by grid position, so the font grid must offer no more
	 * than 66 cells or a click throws ArrayIndexOutOfBoundsException.
	 */
	final String[] fontFace = {
			  "fonts/font_1.ttf",
			  "fonts/font_2.ttf",
			  "fonts/font_3.ttf",
			  "fonts/font_4.ttf",
			  "fonts/font_5.ttf",
			  "fonts/font_6.ttf",
			  "fonts/font_7.ttf",
			  "fonts/font_8.ttf",
			  "fonts/font_9.ttf",
			  "fonts/font_10.ttf",
			  "fonts/font_11.ttf",
			  "fonts/font_12.ttf",
			  "fonts/font_13.ttf",
			  "fonts/font_14.ttf",
			  "fonts/font_15.ttf",
			  "fonts/font_16.ttf",
			  "fonts/font_17.ttf",
			  "fonts/font_18.ttf",
			  "fonts/font_19.ttf",
			  "fonts/font_20.ttf",
			  "fonts/font_21.ttf",
				
			  "fonts/font_22.ttf",
			  "fonts/font_23.ttf",
			  "fonts/font_24.ttf",
			  "fonts/font_25.ttf",
			  "fonts/font_26.ttf",
			  "fonts/font_27.ttf",
			  "fonts/font_28.ttf",
			  "fonts/font_29.ttf",
			  "fonts/font_30.ttf",
			  "fonts/font_31.ttf",
			  "fonts/font_32.ttf",
			  "fonts/font_33.ttf",
			  "fonts/font_34.ttf",
			  "fonts/font_35.ttf",
			  "fonts/font_36.ttf",
			  "fonts/font_37.ttf",
			  "fonts/font_38.ttf",
			  "fonts/font_39.ttf",
			  "fonts/font_40.ttf",
			  "fonts/font_41.ttf",
			  "fonts/font_42.ttf",
				
			  "fonts/font_43.ttf",
			  "fonts/font_44.ttf",
			  "fonts/font_45.ttf",
			  "fonts/font_46.ttf",
			  "fonts/font_47.ttf",
			  "fonts/font_48.ttf",
			  "fonts/font_49.ttf",
			  "fonts/font_50.ttf",
			  "fonts/font_51.ttf",
			  "fonts/font_52.ttf",
			  "fonts/font_53.ttf",
			  "fonts/font_54.ttf",
			  "fonts/font_55.ttf",
			  "fonts/font_56.ttf",
			  "fonts/font_57.ttf",
			  "fonts/font_58.ttf",
			  "fonts/font_59.ttf",
			  "fonts/font_60.ttf",
			  "fonts/font_61.ttf",
			  
			  "fonts/font_62.ttf",
			  "fonts/font_63.ttf",
			  "fonts/font_64.ttf",
			  "fonts/font_65.ttf",
			  "fonts/font_66.ttf",
			  

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_style);
		
		initializeView();
	}

	private void initializeView() {
		fontsGridView = (GridView) findViewById(R.id.fontsGridView);
		edit_text = (EditText) findViewById(R.id.edit_text);
		text_preview = (TextView) findViewById(R.id.text_preview);
		colorPicker = (ImageView) findViewById(R.id.colorPicker);
		cancel = (ImageView) findViewById(R.id.cancel);
		confirm = (ImageView) findViewById(R.id.confirm);	
		
		cancel.setOnClickListener(this);
		confirm.setOnClickListener(this);
		colorPicker.setOnClickListener(this);
		
		fontsGridView.setAdapter(new FontsGridAdapter(getApplicationContext()));
		fontsGridView.setOnItemClickListener(this);
		
		// Only afterTextChanged does work: it copies the whole current text into the preview after
		// each edit, so the preview always matches the field.
		TextWatcher inputTextWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				text_preview.setText(s.toString());
				
			}
		};
		edit_text.addTextChangedListener(inputTextWatcher);
		
		
	}
	

	@Override
	public void onClick(View view) {
		
		String nameText;
		
		switch (view.getId()) {
		
		case R.id.colorPicker :
			colorPicker();			
			break;
			
		case R.id.cancel :
			finish();			
			break;
		
		case R.id.confirm :
			
			nameText = edit_text.getText().toString();
			// Empty input only shows a toast and keeps the screen open; nothing is written to
			// Util.
			if(nameText == null || nameText.isEmpty())
			{
				Toast.makeText(getApplicationContext(), "Enter some text", Toast.LENGTH_LONG).show();
			}else{
				// Text goes into static Util fields rather than a result intent; onBackPressed
				// then finishes the activity.
				Util.flag = " ";
				Util.NAMETEXT = nameText; 
				onBackPressed();
			}
			
			break;
		default :
			
			break;

		}
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	private void colorPicker() {
		
		final Dialog dialoge = new Dialog(this);
		dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialoge.setContentView(R.layout.colorpicker_dialoge);
		// Touching outside does not close the dialog, so it is closed by the cross or tick button
		// or the back key.
		dialoge.setCanceledOnTouchOutside(false);

		ImageView crossBtn=(ImageView) dialoge.findViewById(R.id.crossBtn);
		ImageView tickBtn=(ImageView) dialoge.findViewById(R.id.tickBtn);
		final ColorPicker colorPicker=(ColorPicker) dialoge.findViewById(R.id.colorPicker);

		crossBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialoge.dismiss();
			}
		});

		tickBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the tick stores the colour in Util.COLOR; touches on the picker merely
				// recolour the preview.
				Util.COLOR = colorPicker.getColor();
				text_preview.setTextColor(Util.COLOR);
				dialoge.dismiss();
			}
		});

		// Recolours the preview on every touch event so the colour follows the finger; returning
		// false leaves the event unconsumed, so the picker still handles it itself.
		colorPicker.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				text_preview.setTextColor(colorPicker.getColor());
				return false;
			}
		});

		dialoge.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
       
		 // Loads a fresh Typeface from assets on each click; position 0 maps to fonts/font_1.ttf,
		 // position 65 to fonts/font_66.ttf.
		 customFont = Typeface.createFromAsset(getAssets(), fontFace[pos]);
    	 text_preview.setTypeface(customFont);
    	 // The font is stored in Util at once, without waiting for confirm.
    	 Util.typeface = customFont; 
	}
}
