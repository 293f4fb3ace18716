/*
 * Shows a paged list of restaurants for the tab named by the "restTypebn" argument, with optional
 * add-on and area filters. Each load clears the list, picks the food type from the tab and runs
 * GetRestaturantList_AsyncTask. That task reads the location for "near by", fetches and parses one
 * page in the background, then rebinds the list on the UI thread. Scrolling to the end asks for
 * the next page until mTotalPageCount is reached, and each page is appended to arrListItemDetails.
 * The add-on and area dialogs set mAddOns and mArea, which stay "NA" when unused, and reload from
 * page 0; tapping a row opens RestaurantDetails.
 */
package com.belverex.cfg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.belverex.common.CFGInitialLoading;
import com.belverex.common.CommonMethod;
import com.belverex.common.GPSTracker;
import com.belverex.common.GetRestaurantImage;
import com.belverex.common.InitialItemDetails;
import com.belverex.common.MyProgressDialog;
import com.belverex.common.Restaurants;
import com.belverex.util.CFGconstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantList extends Fragment {

	/**
	 * Rows shown by the list. The parser fills it on the background thread, and the adapter and
	 * the click handler read it, so a row's position is its index here.
	 */
	private List<ItemDetails> arrListItemDetails = new ArrayList<ItemDetails>();
	private String mSelectedTab, mFoodType, mAddOns, mArea;
	/**
	 * mPageNo is the page being requested, starting at 0. restPremiumType is 1 only for the
	 * premium tab. mTotalPageCount is the last page index, set from the first page's response.
	 */
	private int mPageNo, restPremiumType, mTotalPageCount;
	private MyProgressDialog myProgressDialog;
	private ListView restListView;
	private ImageView imageViewRest;
	private Button btnrestaddon, btnrestsearch;
	private Context context;
	private GPSTracker gps;
	/**
	 * Index 0 holds latitude and index 1 longitude; both are set to 0 for every tab but "near by".
	 */
	private double[] latLong = new double[2];
	/**
	 * True only while a next page (not page 0) is being fetched. It blocks further paging and
	 * tells onPostExecute to keep the scroll position.
	 */
	private Boolean isRestListLoading = false;
	/**
	 * Updated on every scroll; loadNextPageIfScrollCompleted compares them to see whether the last
	 * row is on screen.
	 */
	private int mTotalItemCount, mTotalVisibleItemCount;
	private GetRestaurantImage getRestaurantImage;
	private  List<String> mAreaList = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.activity_restlist, container, false);
		restListView = (ListView) v.findViewById(R.id.list_restaurant_list);
		imageViewRest = (ImageView) v.findViewById(R.id.noRestaurantsFound);
		btnrestaddon = (Button) v.findViewById(R.id.btnrestaddon);
		btnrestsearch = (Button) v.findViewById(R.id.btnrestsearch);
		// The listeners are wired only after the views are found, since each one uses restListView
		// or the buttons.
		listViewScrollListener();
		listRestaurantClikevent();
		onClickListenerAddOnArea();
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arrListItemDetails = new ArrayList<ItemDetails>();
		context = getActivity().getApplicationContext();
		gps = new GPSTracker(getActivity());
		getRestaurantImage = new GetRestaurantImage();
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the flag is set, the current list and filters are kept and nothing is reloaded. The
		// flag is reset below in either case, so the next resume reloads.
		boolean mFromRestDtlflg = CFGInitialLoading.getismRestDtltoRestListflg();
	
		if (mFromRestDtlflg==false) {
			context = getActivity().getApplicationContext();
			// Reading the tab again and setting both filters to "NA" makes every normal resume
			// start an unfiltered page 0.
			mSelectedTab = getArguments().getString("restTypebn");
			mAddOns = "NA";
			mArea = "NA";
			loadRestaurentList();
		}
		CFGInitialLoading.setmRestDtltoRestListflg(false);
	}

	/**
	 * Always restarts from page 0 with an empty list. Only "premium" sends restPremiumType 1;
	 * "premium" hides the buttons with View.GONE, any other unmatched tab with View.INVISIBLE,
	 * and Veg/Both/Bar leave them as they are.
	 */
	private void loadRestaurentList() {
		// The parser appends to this list, so it must be cleared first, or a new search would keep
		// rows from earlier pages or filters.
		arrListItemDetails.clear();
		restPremiumType = 0;
		mPageNo = 0;
		if (mSelectedTab.equals("Veg")) {
			mFoodType = "Veg";
		} else if (mSelectedTab.equals("Both")) {
			mFoodType = "Both";
		} else if (mSelectedTab.equals("Bar")) {
			mFoodType = "Bar";
		} else if (mSelectedTab.equals("premium")) {
			mFoodType = "";
			restPremiumType = 1;
			setVisibilityButtonAddOnandArea(View.GONE);
		} else {
			mFoodType = "";
			setVisibilityButtonAddOnandArea(View.INVISIBLE);
		}
		new GetRestaturantList_AsyncTask().execute();
	}

	/**
	 * Appends one ItemDetails per entry of the restaurants array. This runs on the background
	 * thread, so logo bitmaps are downloaded here rather than on the UI thread.
	 */
	private void getRestaurantListArrayItemDtls(JSONObject mFoodTypeJSONObject)
			throws JSONException {
		int restlength = mFoodTypeJSONObject.getJSONArray(
				CFGconstants.RESTAURANTS.restaurants.toString()).length();
	
		for (int count = 0; count < restlength; count++) {

			// Each entry has its own try. An entry that lacks a field, or whose isPremium is not
			// an Integer, is dropped and the rest still load.
			try {
				JSONObject mFoodTypeJSONObjectDtl = mFoodTypeJSONObject
						.getJSONArray(
								CFGconstants.RESTAURANTS.restaurants.toString())
						.getJSONObject(count);
			
				ItemDetails itemRestDtl = new ItemDetails();
				itemRestDtl
						.setRestName(mFoodTypeJSONObjectDtl
								.getString(CFGconstants.RESTAURANTS.restaurantName
										.toString()));
				itemRestDtl.setRestPremium((Integer) mFoodTypeJSONObjectDtl
						.get(CFGconstants.RESTAURANTS.isPremium.toString()));
				itemRestDtl
						.setRestContactNumber(mFoodTypeJSONObjectDtl
								.getString(CFGconstants.RESTAURANTS.restaurantContactNo
										.toString()));
				// An entry whose logo path equals a fixed placeholder URL, compared ignoring case,
				// gets a null image and skips the download; the path itself is stored either way.
				if (!mFoodTypeJSONObjectDtl
						.getString(
								CFGconstants.RESTAURANTS_LOCATIONS.restaurantLogoPath
										.toString())
						.equalsIgnoreCase(
								"http://www.images.example:7070/cfg/images/noimage/noimage.jpeg")) {
					itemRestDtl
							.setRestImage(getRestaurantImage
									.getBitmapFromURL(mFoodTypeJSONObjectDtl
											.getString(CFGconstants.RESTAURANTS_LOCATIONS.restaurantLogoPath
													.toString())));
				} else {
					itemRestDtl.setRestImage(null);
				}

				itemRestDtl
						.setImageLogoPath(mFoodTypeJSONObjectDtl
								.getString(CFGconstants.RESTAURANTS_LOCATIONS.restaurantLogoPath
										.toString()));
				itemRestDtl
						.setRestAreaName(mFoodTypeJSONObjectDtl
								.getString(CFGconstants.RESTAURANTS.restaurantAreaName
										.toString()));
				itemRestDtl
						.setRestaurantContactId(mFoodTypeJSONObjectDtl
								.getInt(CFGconstants.RESTAURANTS.restaurantContactId
										.toString()));
				itemRestDtl
						.setFoodType(mFoodTypeJSONObjectDtl
								.getString(CFGconstants.RESTAURANTS_FOOD_VALUES.foodType
										.toString()));
				// The row is added only after every field is read, so a failing entry never leaves
				// a half-filled row.
				arrListItemDetails.add(itemRestDtl);
			} catch (Exception e) {
				
			}

		}
	}

	private void listViewScrollListener() {
		restListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any scroll state change may trigger paging, but not while a page fetch is
				// already running.
				if (!isRestListLoading) {
					loadNextPageIfScrollCompleted();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Counts the rows up to and including the last visible one. For example, first 10
				// with 5 visible gives 15; with 15 rows in total, that reaches the end of the
				// list.
				mTotalVisibleItemCount = firstVisibleItem + visibleItemCount;
				mTotalItemCount = totalItemCount;
			}
		});
	}

	private void loadNextPageIfScrollCompleted() {
		// Both parts must hold: another page remains and the last row is visible, with a count
		// above 0 so an empty list does not count as scrolled to the end. With totalRows 3,
		// mTotalPageCount is 2, so pages 1 and 2 follow page 0 and no more.
		if (((mPageNo + 1) <= mTotalPageCount)
				&& ((mTotalVisibleItemCount > 0) && (mTotalVisibleItemCount >= mTotalItemCount))) {
			// The page number is raised before the fetch; onPostExecute lowers it again if the
			// page did not load.
			mPageNo += 1;
			isRestListLoading = true;
			new GetRestaturantList_AsyncTask().execute();
		}
	}

	private void listRestaurantClikevent() {
		restListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> aView, View view,
					int position, long id) {
				ItemDetails iDetails = arrListItemDetails.get(position);
				int contactId = iDetails.getRestaurantContactId();
				String mIntentFoodType;
				// Tabs with an empty food type (premium, "near by" and any unmatched tab) send the
				// row's own food type to the details screen instead.
				if (mFoodType.equals("")) {
					mIntentFoodType = iDetails.getFoodType();
				} else {
					mIntentFoodType = mFoodType;
				}
				Intent in = new Intent(context, RestaurantDetails.class);
				in.putExtra("foodtype", mIntentFoodType);
				in.putExtra("restid", contactId);
				startActivity(in);
			}
		});
	}

	/**
	 * Opens the add-on dialog with the list for the current food type. A tab with an empty food
	 * type has no add-ons, so only a toast is shown.
	 */
	public void addonsCall() {

		List<InitialItemDetails> addOns = new ArrayList<InitialItemDetails>();
		if (mFoodType.equals("Veg")) {
			addOns = CFGInitialLoading.getVegAddOns();
		} else if (mFoodType.equals("Both")) {
			addOns = CFGInitialLoading.getBothAddOns();
		} else if (mFoodType.equals("Bar")) {
			addOns = CFGInitialLoading.getBarAddOns();
		} else if (mFoodType.equals("")) {
			Toast.makeText(context, "No Options", Toast.LENGTH_SHORT).show();
			return;
		}
		// Each entry is replaced by a copy that holds only its name, with the status false, so the
		// dialog opens with nothing selected.
		for (int i = 0; i < addOns.size(); i++) {
			InitialItemDetails iniItemDtl = new InitialItemDetails();
			iniItemDtl.setmAddonsName(addOns.get(i).getmAddonsName());
			iniItemDtl.setmAddOnsStatus(false);
			addOns.set(i, iniItemDtl);
		}

		callDialog(addOns);
	}

	/**
	 * Shows the add-on choices. On OK, the selection decides whether to ask for an area next or to
	 * reload at once.
	 */
	public void callDialog(final List<InitialItemDetails> addons) {
		try {
			final Dialog myDialog = new Dialog(getActivity());
			myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			myDialog.setContentView(R.layout.activity_customaddonselect);
			Button addonOk = (Button) myDialog.findViewById(R.id.btn_addon_ok);
			AddonsAlertBaseAdapter addonAdpater = new AddonsAlertBaseAdapter(
					context, addons);
			final ListView listAddonList = (ListView) myDialog
					.findViewById(R.id.list_addon_list);

			listAddonList.setAdapter(addonAdpater);
			View.OnClickListener bttnAddonList = new View.OnClickListener() {
				public void onClick(View v) {
					List<String> addonstemp = AddonsAlertBaseAdapter
							.getSelectedAddonsList();
					mAddOns = CommonMethod.convertListtoStringAddOns(addonstemp);
					// The selection is checked as joined text. If only one add-on is selected,
					// mAddOns goes back to "NA" before the area dialog opens; on this path the
					// area dialog does the reload.
					if (mAddOns.contains("Search By Area")) {
						if (addonstemp.size() == 1) {
							mAddOns = "NA";
						}
						myDialog.cancel();
						callAreaAlertDialog();
					} else {
						loadRestaurentList();
						myDialog.cancel();
					}

				}
			};
			addonOk.setOnClickListener(bttnAddonList);
			myDialog.show();
		} catch (Exception e) {
			
		}
	}

	/**
	 * Lists the areas. Picking one sets mArea and reloads from page 0 with the current food type
	 * and add-ons.
	 */
	public void callAreaAlertDialog() {
		try {
			// Kept in the field because the item click reads the chosen area from it by position.
			mAreaList = CFGInitialLoading.getAreaList();
			
				final Dialog myDialog = new Dialog(getActivity());
				myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				myDialog.setContentView(R.layout.activity_arealist);

				ListView areaList = (ListView) myDialog
						.findViewById(R.id.list_area_list);

				AreaListBaseAdapter areaAdpater = new AreaListBaseAdapter(
						context, mAreaList);
				areaList.setAdapter(areaAdpater);
				areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						mArea = mAreaList.get(position);
						loadRestaurentList();

						myDialog.cancel();
					}

				});
				myDialog.show();
		
		} catch (Exception e) {
			
		}

	}

	/**
	 * Shows the tab's "nothing found" image; the last branch covers "near by" and any other tab.
	 */
	private void showNotAvailableRestaurant() {
		try {
			if (mSelectedTab.equals("Veg")) {
				imageViewRest.setImageResource(R.drawable.novegresfound);
			} else if (mSelectedTab.equals("Both")) {
				imageViewRest.setImageResource(R.drawable.nononvegresfound);
			} else if (mSelectedTab.equals("Bar")) {
				imageViewRest.setImageResource(R.drawable.nobarfound);
			} else if (mSelectedTab.equals("premium")) {
				imageViewRest.setImageResource(R.drawable.nopreresfound);
			} else {
				imageViewRest.setImageResource(R.drawable.nonearbyresfound);
			}
			imageViewRest.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			
		}
	}

	private void setVisibilityButtonAddOnandArea(int visiblity) {
		btnrestsearch.setVisibility(visiblity);
		btnrestaddon.setVisibility(visiblity);
	}

	private void onClickListenerAddOnArea() {
		// Both buttons clear the add-on and area filters first, so each choice starts unfiltered;
		// picking an area from its button drops any earlier add-ons.
		View.OnClickListener addOnClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				clearAddOnArea();
				addonsCall();
			}
		};
		View.OnClickListener areaOnClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				clearAddOnArea();
				callAreaAlertDialog();
			}
		};
		btnrestaddon.setOnClickListener(addOnClickListener);
		btnrestsearch.setOnClickListener(areaOnClickListener);
	}

	private void clearAddOnArea() {
		mAddOns = "NA";
		mArea = "NA";
	}

	/**
	 * Fetches page mPageNo with the current filters. onPreExecute reads the location and shows
	 * progress, doInBackground fetches and parses into arrListItemDetails, and onPostExecute
	 * rebinds the list or shows the empty image.
	 */
	public class GetRestaturantList_AsyncTask extends AsyncTask<String, Void, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			
			try {
				// The location is read once per fetch and GPS is stopped right after. If it cannot
				// be read, a settings prompt is shown and latLong keeps its earlier values.
				if (mSelectedTab.equals("near by")) {
					if (gps.canGetLocation()) {
						latLong[0] = gps.getLatitude();
						latLong[1] = gps.getLongitude();
					} else {
						gps.showSettingsAlert();
					}
					gps.stopUsingGPS();
				} else {
					latLong[0] = 0;
					latLong[1] = 0;
				}
			} catch (Exception e) {
				
			}

			myProgressDialog = new MyProgressDialog();
			myProgressDialog.show(getFragmentManager(), "Loading....");
		}

		@Override
		protected String doInBackground(String... params) {
			String str = "";
			try {
				// The shared timeout flag is cleared before each fetch and set by any exception
				// below, network or JSON alike; onPostExecute reads it to choose the error toast.
				CFGInitialLoading.setConnectionTimeoutflg(false);
				// The "near by" request sends only the location and the page; food type, add-ons,
				// area and premium are not passed.
				if (mSelectedTab.equals("near by")) {
					str = Restaurants.nearByRestaurants(
							latLong, mPageNo);
				} else {
					str =  Restaurants.searchRestaurants(
							mFoodType, mAddOns, mArea, latLong, mPageNo,
							restPremiumType);
				}
				JSONObject jsonObject = new JSONObject(str);
				JSONObject mFoodTypeJSONObject = jsonObject.getJSONObject(CFGconstants.JSON_MESSAGES.response.toString());
				String result = mFoodTypeJSONObject.getString(CFGconstants.JSON_MESSAGES.result.toString());
				// Rows are parsed here only on success. The raw string is returned so
				// onPostExecute can read the result code again.
				if (result.equals(CFGconstants.JSON_MESSAGES.success.toString()))
					getRestaurantListArrayItemDtls(mFoodTypeJSONObject);
			} catch (Exception e) {
				CFGInitialLoading.setConnectionTimeoutflg(true);
			}

			return str;
		}

		/**
		 * After completing background task Dismiss the progress dialog and show
		 * the data in UI
		 * **/
		@Override
		protected void onPostExecute(String str) {
			// dismiss the progress dialog
			myProgressDialog.dismiss();
			try {
				boolean isConnectionTimeOut = CFGInitialLoading.getConnectionTimeoutflg();
				if (isConnectionTimeOut) {
					Toast.makeText(getActivity(),
							"Mobile NetWorkConnection problem. Please try again.",
							Toast.LENGTH_LONG).show();
				}
				else if (!str.equals("")) {
					JSONObject jsonObject = new JSONObject(str);
					JSONObject mFoodTypeJSONObject = jsonObject.getJSONObject(CFGconstants.JSON_MESSAGES.response.toString());
					String result = mFoodTypeJSONObject.getString(CFGconstants.JSON_MESSAGES.result.toString());
					// notFound, dbError and failure all show the empty image; any other result is
					// treated as data.
					if (result.equalsIgnoreCase("notFound")) {
						showNotAvailableRestaurant();
					} else if (result.equalsIgnoreCase("dbError") || result.equalsIgnoreCase("failure")) {
						showNotAvailableRestaurant();
					} else {
						imageViewRest
								.setVisibility(View.INVISIBLE);
						// The page count is taken only from the first page's response and kept for
						// later pages.
						if (mPageNo == 0)
							mTotalPageCount = Integer
									.parseInt(mFoodTypeJSONObject
											.getString(CFGconstants.RESTAURANTS.totalRows
													.toString())) - 1;
						
						// A new adapter over the whole list is set each time, so an appended page
						// shows together with the earlier rows.
						ListBaseAdapter listBA=new ListBaseAdapter(getActivity(), context, arrListItemDetails);
						if (isRestListLoading) {
							// keep the scroll position while the next page is appended
							Parcelable state = restListView.onSaveInstanceState();
							restListView.setAdapter(listBA);
							restListView.onRestoreInstanceState(state);
						} else {
							restListView.setAdapter(listBA);
						}
						// The flag is cleared only on this path, so the check below undoes the
						// page number only for a page that did not load.
						isRestListLoading = false;
					}
				}

			} catch (Exception e) {
				showNotAvailableRestaurant();
				
			}
			// A next page that did not load is asked for again at the next end of the list.
			if (isRestListLoading) {
				mPageNo -= 1;
				isRestListLoading = false;
			}
		}

	}
}
