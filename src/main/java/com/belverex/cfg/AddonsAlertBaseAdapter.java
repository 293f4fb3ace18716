/*
 * Backs a list of add-on rows, each showing a name, an image looked up by that name, and a
 * checkbox whose initial state comes from the item's status flag. Ticking or unticking a box
 * updates two things: the adapter's own list entry at that position, and a static list of selected
 * names that every instance shares. Each new adapter clears that shared list, so callers should
 * read getSelectedAddonsList only after the user has finished with the current adapter.
 */
package com.belverex.cfg;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belverex.common.CommonMethod;
import com.belverex.common.InitialItemDetails;

import java.util.ArrayList;
import java.util.List;

public class AddonsAlertBaseAdapter extends BaseAdapter {
	 private List<InitialItemDetails> addonsList = new ArrayList<InitialItemDetails>();
	 private LayoutInflater layoutInflater; 
	 /**
	  * Static, so it outlives the adapter and is shared by every instance; the constructor empties
	  * it.
	  */
	 private static List<String> selectedAddonsList=new ArrayList<String>();
	 private Context  context;
	 
	 public AddonsAlertBaseAdapter(Context context,  List<InitialItemDetails> addOnslist) {	  
		  this.addonsList = addOnslist;
		  this.context=context;
		  layoutInflater = LayoutInflater.from(context);
		  selectedAddonsList.clear();
	}
	 /**
	  * Returns the live list itself, so later checkbox clicks keep changing what the caller holds.
	  */
	 public static List<String> getSelectedAddonsList() {
			return selectedAddonsList;
		}

		private static void setSelectedAddonsList(List<String> selectedAddonsList) {
			AddonsAlertBaseAdapter.selectedAddonsList = selectedAddonsList;
		}
	 @Override
	public int getCount() {
		return addonsList.size();
	}

	@Override
	public Object getItem(int position) {
		return addonsList.get(position);
	}

	@Override
	public long getItemId(int position) { 
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.activity_alert_addon, null);
			holder = new ViewHolder();
			holder.addOnsName = (TextView) convertView.findViewById(R.id.txtaddonName);
			holder.addOnsLogo = (ImageView) convertView.findViewById(R.id.imgalertaddon);
			holder.addCheckBox = (CheckBox) convertView.findViewById(R.id.chckalertbox);
			holder.addCheckBox.setId(position);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.addOnsName.setText(addonsList.get(position).getmAddonsName());
		holder.addCheckBox.setChecked(addonsList.get(position).ismAddOnsStatus());
		// The bitmap is fetched again on every bind, including for recycled rows.
		Bitmap getImageAddon=CommonMethod.getFacilities(context, addonsList.get(position).getmAddonsName());
		holder.addOnsLogo.setImageBitmap(getImageAddon);
		
		// A new listener is attached on every bind so that it captures the current position rather
		// than one from a recycled row.
		holder.addCheckBox.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				InitialItemDetails iniItemDtl = new InitialItemDetails();
				iniItemDtl.setmAddonsName(addonsList.get(position).getmAddonsName());
				if (((CheckBox) v).isChecked()) {
					// add does not check for an existing entry, so the same name can appear more
					// than once.
					selectedAddonsList.add(addonsList.get(position).getmAddonsName());
					iniItemDtl.setmAddOnsStatus(true);
				}
				else {
					// remove(Object) drops only the first matching name.
					selectedAddonsList.remove(addonsList.get(position).getmAddonsName());
					setSelectedAddonsList(selectedAddonsList);
					iniItemDtl.setmAddOnsStatus(false);
				}
				// The entry is replaced by a fresh object that carries only the name and the new
				// status, so later binds of this row show the user's choice.
				addonsList.set(position, iniItemDtl);
				
			}
		});
        
		
		return convertView;
	}

	static class ViewHolder {
		private TextView addOnsName;
		private ImageView addOnsLogo; 
		private CheckBox addCheckBox;
	}
}
