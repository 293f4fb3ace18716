/*
 * Shows a plain list of area names, one text row each, built on a layout that also holds a radio
 * button this adapter always hides. Any exception raised while building or binding a row is
 * swallowed, and the row view is returned as it stands. The selection index is only stored and
 * returned through its getter and setter for other code; getView never reads it.
 */
package com.belverex.cfg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AreaListBaseAdapter extends BaseAdapter {
    
   
    private List<String> mAreaList = new ArrayList<String>();
    private LayoutInflater layoutInflater;
    private int mSelectionArea;
    public AreaListBaseAdapter(Context context, List<String> arealist) {
        this.mAreaList = arealist;        
        layoutInflater = LayoutInflater.from(context);             
    }    
   
    @Override
    public int getCount() {
        return mAreaList.size();
    }
 
    @Override
    public Object getItem(int position) {
        return mAreaList.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	try {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_alert_area, null);
            holder = new ViewHolder();
            try {
            holder.lblAreaName = (TextView) convertView.findViewById(R.id.lblAreaName);
            holder.radioSelectionArea = (RadioButton)convertView.findViewById(R.id.radioAreaSelection);         
            // The radio button stays GONE, so it takes no space and no row shows a selection mark.
            holder.radioSelectionArea.setVisibility(View.GONE);
            convertView.setTag(holder);        	
            }
            catch(Exception ex) {            
                // If the lookups fail, this newly inflated view is returned untagged and without
                // text, so it will fail the same way if it is recycled.
                return convertView;
            }          
        } else {
            holder = (ViewHolder) convertView.getTag();
        }        
        // A failure here, such as an out-of-range position, falls through to the outer catch and
        // returns the view unchanged.
        holder.lblAreaName.setText(mAreaList.get(position));
   }
        catch(Exception ex) 
        {            
        }   
        return convertView;
    }
    static class ViewHolder {
    	private TextView lblAreaName;
    	private RadioButton radioSelectionArea;
        
    }

	public void setmSelectionArea(int mSelectionArea) {
		this.mSelectionArea = mSelectionArea;
	}

	public int getmSelectionArea() {
		return mSelectionArea;
	}
	
 
}
