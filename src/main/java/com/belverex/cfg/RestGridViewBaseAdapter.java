/*
 * Fills a grid with facility images, one cell per RestImageDtl. Each cell keeps its title as the
 * image view's tag and hides the text view. Tapping an image reads that tag back and shows it in a
 * short toast. getItem returns only the position, and getItemId always returns 0, so callers get
 * no real item or id from them.
 */
package com.belverex.cfg;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class RestGridViewBaseAdapter extends BaseAdapter {

	private Activity activity;
	private List<RestImageDtl> listRestDtl = new ArrayList<RestImageDtl>();

	public RestGridViewBaseAdapter(Activity activity, List<RestImageDtl> listArrayRestDtl) {
		listRestDtl = listArrayRestDtl;
		this.activity = activity;

	}

	public int getCount() {
		return listRestDtl.size();
	}

	public Object getItem(int position) {
		// Returns the position as an Integer, not the RestImageDtl at that index.
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	// inflates a grid row showing the facility image; tapping it toasts the title
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		LayoutInflater inflator = activity.getLayoutInflater();

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflator.inflate(R.layout.gridview_row, null);
			holder.txtViewTitle = (TextView) convertView.findViewById(R.id.textFacilities);
			holder.imgViewFlag = (ImageView) convertView.findViewById(R.id.imageFacilities);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Hidden on every bind, so the title appears only through the tap toast.
		holder.txtViewTitle.setVisibility(View.GONE);
		holder.imgViewFlag.setImageBitmap(listRestDtl.get(position).getImage());
		// The title is stored on the view, so the shared-style listener needs no position; a null
		// title would make toString in onClick throw.
		holder.imgViewFlag.setTag(listRestDtl.get(position).getTitle());

		View.OnClickListener makeListener = new View.OnClickListener() {
			public void onClick(View v) {
				String mGetImageDtl = v.getTag().toString();
				Toast.makeText(activity, mGetImageDtl, Toast.LENGTH_SHORT).show();
			}
		};

		// Replaced on each bind, so a recycled cell never keeps an old listener.
		holder.imgViewFlag.setOnClickListener(makeListener);

		return convertView;
	}

	public static class ViewHolder {
		private ImageView imgViewFlag;
		private TextView txtViewTitle;

	}

}
