/*
 * Feeds restaurant rows into a list. Each row shows the name, coloured by food type, plus the
 * contact number, the area, a logo, a premium marker and a call button. Rows are recycled through
 * a ViewHolder stored as the view's tag. Tapping the call button sets a flag in CFGInitialLoading
 * and then passes that row's number to CommonMakeCall.choosePhoneNumber, using the activity given
 * at construction. The list passed in is kept by reference, so changes the caller makes to it
 * appear on the next bind.
 */
package com.belverex.cfg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belverex.common.CFGInitialLoading;
import com.belverex.common.CommonMakeCall;
import com.belverex.common.CommonMethod;

import java.util.ArrayList;
import java.util.List;

public class ListBaseAdapter extends BaseAdapter {
    private List<ItemDetails> arrayList = new ArrayList<ItemDetails>();
    private LayoutInflater layoutInflater; 
    private Activity activity;
    
    /**
     * The activity is kept for resources and for placing calls; the context supplies only the
     * inflater.
     */
    public ListBaseAdapter(Activity activity, Context context, List<ItemDetails> arrListItemDetails) {

	  this.arrayList = arrListItemDetails;
	  this.activity=activity;
	  layoutInflater = LayoutInflater.from(context);
	}   
    
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) { 
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.activity_customrestlist, null);
			holder = new ViewHolder();
			holder.restName = (TextView) convertView.findViewById(R.id.restName);
			holder.restContactNo = (TextView) convertView.findViewById(R.id.restContactNo);
			holder.restAreaName = (TextView) convertView.findViewById(R.id.restArea);
			holder.restLogo = (ImageView) convertView.findViewById(R.id.restLogo);
			holder.restCall = (ImageView) convertView.findViewById(R.id.restCall);
			holder.restPremium = (ImageView) convertView.findViewById(R.id.restPremium);
			holder.isPremium = (TextView) convertView.findViewById(R.id.txtisPremium);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			
		holder.restName.setText(arrayList.get(position).getRestName());
		// getTextColor maps the food type string to a colour; a null food type is passed straight
		// through.
		holder.restName.setTextColor(CommonMethod.getTextColor(arrayList.get(position).getFoodType()));
		holder.restContactNo.setText(arrayList.get(position).getRestContactNumber());
		holder.restAreaName.setText(arrayList.get(position).getRestAreaName());
		
		// The premium label's view id is set to the row position each time the row is bound.
		holder.isPremium.setId(position);
		if(arrayList.get(position).getRestPremium()==1){
			holder.restPremium.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
			// they are premium.
			holder.restPremium.setVisibility(View.INVISIBLE);
		}
		if (arrayList.get(position).getRestImage() != null) {
			holder.restLogo.setImageBitmap(arrayList.get(position).getRestImage());
		} else {
			// The placeholder is decoded again on every bind of a row that has no image.
			Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.noimagebg);
			holder.restLogo.setImageBitmap(bitmap);
         }		
    }catch(Exception ex) {
    }
		View.OnClickListener makeListener= new View.OnClickListener() {           
			@Override
			public void onClick(View v)
			{
				// The flag is set before the call starts, so other code can tell that the call
				// began from this list.
				CFGInitialLoading.setmRestDtltoRestListflg(true);
				CommonMakeCall mCommonMakeCall=new CommonMakeCall(activity);
				mCommonMakeCall.choosePhoneNumber(arrayList.get(position).getRestContactNumber());
			}
	    };
	    holder.restCall.setOnClickListener( makeListener );
        
		
		return convertView;
	}
	
	
	/**
	 * Holds the row's child views so that getView does not search for them again on recycled rows.
	 */
	protected static class ViewHolder {
		private TextView restName;
		private TextView restContactNo;
        private TextView restAreaName;
        private ImageView restLogo;
        private ImageView restCall;
        private ImageView restPremium;
        private TextView isPremium;
	}
}
