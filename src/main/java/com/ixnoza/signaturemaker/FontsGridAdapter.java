/*
 * Shows a grid of 65 cells, each a TextView reading "ABC" in a typeface loaded from the assets
 * file fonts/font_<position+1>.ttf. Row views are recycled by storing a ViewHolder as the view
 * tag. getItem returns null and getItemId returns 0, so callers can tell cells apart only by
 * position.
 */
package com.ixnoza.signaturemaker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontsGridAdapter extends BaseAdapter  
{  
    Context context; 
    LayoutInflater inflater;  
    
    String[] bgImg;
    /**
     * Kept as the row view's tag; its textview field is filled in getView, not when the holder is
     * made.
     */
    private static class ViewHolder 
    {  
    	public TextView textview;    
    }  
    
    public FontsGridAdapter(Context applicationContext) 
    {  
    	this.context=applicationContext;  
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
    }

    @Override  
    public int getCount() 
    { 
        // Fixed at 65, so positions 0 to 64 map to font_1.ttf to font_65.ttf. A position with no
        // matching asset makes createFromAsset fail.
        return 65;   
    }  
  
    @Override  
    public Object getItem(int pos)
    {  
        return null;  
    }  
  
    @Override  
    public long getItemId(int position) 
    { 
        return 0;   
    }
    
	@Override
	 public View  getView(final int pos, View view, ViewGroup parent) 
	 {  
		ViewHolder holder; 
		if(view==null)
		{  
			holder=new ViewHolder(); 
	        view=inflater.inflate(R.layout.font_gridview_item, null);
	        view.setTag(holder);
		}  
		else
		{  
			holder=(ViewHolder)view.getTag();
		} 
        // Position 0 loads fonts/font_1.ttf and position 64 loads fonts/font_65.ttf. A new
        // Typeface is created on every call, including for recycled rows.
        final Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/font_" + (pos+1) + ".ttf");  
	    // Looked up on every call, so both new and recycled rows get their holder field set before
	    // use.
	    holder.textview=(TextView)view.findViewById(R.id.font_text);
        holder.textview.setText("ABC");
	    holder.textview.setTypeface(customFont);
        return view;
	}
  
}
