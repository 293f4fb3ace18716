/*
 * Shows one restaurant's details, fetched from the server by the id passed in the launching
 * intent. An AsyncTask downloads the JSON on a background thread and stores the contact number,
 * logo bitmap and coordinates in activity fields. It then parses the same response again on the UI
 * thread to fill the labels and the facilities grid. The click handlers for call, route, SMS, back
 * and website read those fields and labels afterwards, so what they act on depends on whether the
 * load succeeded. A shared timeout flag in CFGInitialLoading carries the network outcome from the
 * background step to the UI step.
 */
package com.belverex.cfg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belverex.common.CFGInitialLoading;
import com.belverex.common.CommonMakeCall;
import com.belverex.common.CommonMethod;
import com.belverex.common.GPSTracker;
import com.belverex.common.GetRestaurantImage;
import com.belverex.util.CFGconstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class RestaurantDetails extends Activity {

	private TextView lblRestaurantName;
	private TextView lblPhoneNumber;
	private TextView lblRestaurantWebsite;
	private TextView lblRestaurantAddress;
	private TextView lblRestaurantCity;
	private TextView lblRestaurantAreaname;
	private ImageView imageRestaurant;
	private GridView gridViewFacilities;
	
	/**
	 * Taken from the "restid" extra, defaulting to 0 when absent, and appended directly to the
	 * details URL.
	 */
	private int mRestaurantContactId;
	private GetRestaurantImage getRestaurantImage;
	private ProgressDialog progressDialog;
	private String mFoodtype;
	/**
	 * Filled by loadFavouites; entries accumulate and nothing here clears the list.
	 */
	private List<RestImageDtl> listFacilities = new ArrayList<RestImageDtl>();
	
	/**
	 * Written on the background thread and read in onPostExecute; null there means the placeholder
	 * drawable is shown.
	 */
	private Bitmap imageBitmap;
	private String mRestaurantContactno;
	
	/**
	 * These stay "NA" unless a successful response is parsed up to the coordinate keys.
	 */
	private String mRestaurantLatitude = "NA";
	private String mRestaurantLongitude = "NA";
	private GPSTracker gps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_restaurantdetail);
		
		lblRestaurantName	= (TextView) findViewById(R.id.txtrestaurantname);
		lblPhoneNumber = (TextView) findViewById(R.id.txtphonenumber);
		lblRestaurantWebsite = (TextView) findViewById(R.id.txtWebsitedisplay);
		lblRestaurantAreaname	= (TextView) findViewById(R.id.txtRestareaname);
		lblRestaurantAddress = (TextView) findViewById(R.id.txtRestaddress);
		lblRestaurantCity = (TextView) findViewById(R.id.txtRestcity);
		
		imageRestaurant = (ImageView)findViewById(R.id.imageRestaurant);
		gridViewFacilities = (GridView)findViewById(R.id.gridViewFacilities);
		
		mRestaurantContactId = getIntent().getIntExtra("restid", 0);
		mFoodtype = getIntent().getStringExtra("foodtype");
		
		getRestaurantImage = new GetRestaurantImage();
			
		// Only consulted when the route image is clicked.
		gps = new GPSTracker(RestaurantDetails.this);
		// Started after every view is bound, because onPostExecute writes into those views.
		new GetRestaturantListDetails_AsyncTask().execute();
	
	}

	public class GetRestaturantListDetails_AsyncTask extends AsyncTask<String, Void, String> {

		 
		@Override
		protected void onPreExecute() {
		     // Not cancelable, so the screen stays blocked until onPostExecute dismisses it in
		     // either branch.
		     progressDialog = new ProgressDialog(RestaurantDetails.this);
			 progressDialog.setMessage("Loading....");
			 progressDialog.setIndeterminate(true);
			 progressDialog.setCancelable(false); 
			 progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays empty if the request throws before the body is read, and onPostExecute then
			// skips all parsing.
			String mResponseStr=""; 
			// Reset before each request; the catch sets it, and onPostExecute reads it to pick the
			// error path.
			CFGInitialLoading.setConnectionTimeoutflg(false);
			String mUrl= CFGconstants.SERVER_URL.concat(CFGconstants.SERVER_URL_PATH_REST_DETAILS);
			// The id is concatenated as text, e.g. id 42 gives base URL + details path + "42".
			HttpGet httpGet = new HttpGet(mUrl+mRestaurantContactId);
			
			HttpParams httpRestDtlParameters = new BasicHttpParams();
			// Exceeding either timeout throws into the catch below and is reported as a connection
			// problem.
			HttpConnectionParams.setConnectionTimeout(httpRestDtlParameters, CFGconstants.TIMEOUT_CONNECTION);
			HttpConnectionParams.setSoTimeout(httpRestDtlParameters, CFGconstants.TIMEOUT_SOCKET);
			HttpClient httpClient = new DefaultHttpClient(httpRestDtlParameters);
			
			try {
                HttpResponse response = httpClient.execute(httpGet);
                mResponseStr = CommonMethod.inputStreamToString(
                        response.getEntity().getContent());

                // The value under the response key is read as a string and parsed again as its own
                // JSON object.
                if (!mResponseStr.isEmpty()) {
                    JSONObject responseJSONObject = new JSONObject(mResponseStr);
                    JSONObject restDtlJSONObject = new JSONObject(
                            responseJSONObject
                                    .getString(CFGconstants.JSON_MESSAGES.response
                                            .toString()));

                    String mResult = restDtlJSONObject
                            .getString(CFGconstants.JSON_MESSAGES.result.toString());
                    if (mResult
                            .equals(CFGconstants.JSON_MESSAGES.success.toString())) {
                        mRestaurantContactno = restDtlJSONObject
                                .getString(CFGconstants.RESTAURANTS.restaurantContactNo
                                        .toString());

                        // The logo is downloaded here, off the UI thread, unless its path matches
                        // the no-image marker case-insensitively.
                        if (!restDtlJSONObject.getString(CFGconstants.RESTAURANTS_LOCATIONS.restaurantLogoPath.toString()).equalsIgnoreCase(
                                CFGconstants.SERVER_URL_NO_IMAGE)) {
                            imageBitmap = getRestaurantImage
                                    .getBitmapFromURL(restDtlJSONObject
                                            .getString(CFGconstants.RESTAURANTS_LOCATIONS.restaurantLogoPath
                                                    .toString()));
                        } else {
                            imageBitmap = null;
                        }

                        // Coordinates are kept as strings and overwrite the "NA" defaults only on
                        // a success result.
                        mRestaurantLatitude = restDtlJSONObject
                                .getString(CFGconstants.RESTAURANTS_LOCATIONS.restaurantLatitude
                                        .toString());
                        mRestaurantLongitude = restDtlJSONObject
                                .getString(CFGconstants.RESTAURANTS_LOCATIONS.restaurantLongitude
                                        .toString());
                    }
                }
            } catch (Exception e) {
                // Any exception, including a JSON or missing-key error, lands here, so parse
                // failures show the same network message; fields assigned before the failure keep
                // their values.
                CFGInitialLoading.setConnectionTimeoutflg(true);
            }
			
			return mResponseStr;
		}

		@Override
		protected void onPostExecute(String responseStr) {
			boolean  isConnectionTimeOut = CFGInitialLoading.getConnectionTimeoutflg();
			
			if(isConnectionTimeOut){
				 progressDialog.dismiss();
				 Toast.makeText(getBaseContext(), "Mobile NetWorkConnection problem. Please try again.",Toast.LENGTH_LONG).show();
			}
			else {
            try {
            	progressDialog.dismiss();
                

                // The same string is parsed again here because views may only be touched on the UI
                // thread.
                if (!responseStr.isEmpty()) {
                    JSONObject responseJSONObject = new JSONObject(responseStr);
                    JSONObject restDetailJSONObject = new JSONObject(
                            responseJSONObject
                                    .getString(CFGconstants.JSON_MESSAGES.response
                                            .toString()));

                    String mResult = restDetailJSONObject
                            .getString(CFGconstants.JSON_MESSAGES.result.toString());
                    if (mResult
                            .equals(CFGconstants.JSON_MESSAGES.success.toString())) {
                        lblPhoneNumber.setText(mRestaurantContactno);

                        // Null when the no-image marker matched or no bitmap was obtained; the
                        // bundled placeholder is then decoded and shown.
                        if (imageBitmap != null) {
                            imageRestaurant.setImageBitmap(imageBitmap);
                        } else {
                            imageBitmap = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.noimagebg);
                            imageRestaurant.setImageBitmap(imageBitmap);
                        }
                       
                        lblRestaurantName
                                .setText(restDetailJSONObject
                                        .getString(CFGconstants.RESTAURANTS.restaurantName
                                                .toString()));
                        // Colour comes from the food type extra, not from the response.
                        lblRestaurantName.setTextColor(CommonMethod
                                .getTextColor(mFoodtype));
                        lblRestaurantWebsite
                                .setText(restDetailJSONObject
                                        .getString(CFGconstants.RESTAURANTS_LOCATIONS.restaurantWebsiteLink
                                                .toString()));

                        lblRestaurantAreaname
                                .setText(restDetailJSONObject
                                        .getString(CFGconstants.RESTAURANTS.restaurantAreaName
                                                .toString()));
                        lblRestaurantAddress
                                .setText(restDetailJSONObject
                                        .getString(CFGconstants.RESTAURANTS.restaurantAddress
                                                .toString()));
                        lblRestaurantCity
                                .setText(restDetailJSONObject
                                        .getString(CFGconstants.RESTAURANTS.restaurantCity
                                                .toString()));

                        // Runs last, so a missing key in any label above throws first and the grid
                        // is not built.
                        loadFavouites(restDetailJSONObject);
                    }
                }
            } catch (Exception e) {
            	// Labels already set before a JSON error stay on screen beside this message.
            	Toast.makeText(getBaseContext(), "Mobile NetWorkConnection problem. Please try again.",Toast.LENGTH_LONG).show();
            }
			
			}
            
        }

	}
	
	private void loadFavouites(JSONObject restDetailJSONObject) {
		try {
			// Each "addOns" element becomes one grid entry, e.g. ["a","b"] gives two entries
			// titled "a" and "b", each with its bitmap from CommonMethod.getFacilities.
			int addonLength = restDetailJSONObject.getJSONArray("addOns").length();
			
			for (int count = 0; count < addonLength; count++) {
				RestImageDtl restImageDtl = new RestImageDtl();
				String mFacilities = restDetailJSONObject
						.getJSONArray("addOns").get(count)
						.toString();
				Bitmap bitmap = CommonMethod.getFacilities(
						RestaurantDetails.this, mFacilities);
				restImageDtl.setImage(bitmap);
				restImageDtl.setTitle(mFacilities);
				listFacilities.add(restImageDtl);
			}
			// The adapter is attached only after the whole loop, so a failure partway leaves the
			// grid with no adapter and the error is swallowed.
			RestGridViewBaseAdapter mAdapter = new RestGridViewBaseAdapter(
					RestaurantDetails.this, listFacilities);
			gridViewFacilities.setAdapter(mAdapter);
		} catch (Exception e) {
			
		}
	}
	
	// Allows user to directly click on the phone Number Display area to make
	// call

	public void imgeMakecall(View v) {
		// Uses the displayed text, so before a successful load it is whatever the layout shows.
		String mPhonenumber = lblPhoneNumber.getText().toString();
		CommonMakeCall commonMakeCall = new CommonMakeCall(this);
		commonMakeCall.choosePhoneNumber(mPhonenumber);

	}

	// Allows user to directly click on the image present on top to show the
	// route from the current location, taken from "GPSTracker", to the
	// restaurant's latitude and longitude
	public void imgeMapCurrLocation(View v) {
		double[] latLong = new double[2];
		// When no location is available, latLong keeps its 0.0 defaults and the route, if built,
		// starts from "0.0,0.0".
		if (gps.canGetLocation()) {
			latLong[0] = gps.getLatitude(); // returns latitude
			latLong[1] = gps.getLongitude(); // returns longitude
		} else {
			gps.showSettingsAlert();
		}

		// Tracking is stopped after every click, whichever branch ran.
		gps.stopUsingGPS();

		// "NA" marks a missing coordinate, as it stays when the details did not load, and is matched
		// case-insensitively. Either one missing blocks the route.
		if (mRestaurantLatitude.equalsIgnoreCase("NA")
				|| mRestaurantLongitude.equalsIgnoreCase("NA")) {
			Toast.makeText(this, "Sorry, Location Not Available",
					Toast.LENGTH_SHORT).show();
		} else {
			// Builds a maps URL with the current position as source and the stored coordinate
			// strings as destination, e.g. saddr=12.9,77.6&daddr=13.0,77.5, and lets the system
			// pick a viewer.
			Uri uri = Uri.parse("http://maps.google.com/maps?&saddr="
					+ latLong[0] + "," + latLong[1] + "&daddr="
					+ mRestaurantLatitude + "," + mRestaurantLongitude);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}

	public void sms(View v) {
		Intent smsIntent = new Intent(Intent.ACTION_VIEW);
		// The MIME type routes the intent to the SMS app, prefilled with the displayed address
		// text.
		smsIntent.setType("vnd.android-dir/mms-sms");
		smsIntent.putExtra("sms_body",lblRestaurantAddress.getText().toString());
		startActivity(smsIntent);
	}

	public void back(View v) {
		// Sets a flag in CFGInitialLoading before closing this screen.
		CFGInitialLoading.setmRestDtltoRestListflg(true);
		finish();
	}
	
	public void websiteclick(View v) {
		
		String mGetWebsitename = lblRestaurantWebsite.getText().toString();
		// Exact, case-sensitive match here, unlike the case-insensitive coordinate check; only a
		// non-empty, non-"NA" value opens the in-app web view.
		if(!(mGetWebsitename.equals("NA") || (mGetWebsitename.equals("")))){
		    Intent in = new Intent(this, RestaurantWebview.class);
		    in.putExtra("website", mGetWebsitename);
		    startActivity(in);
		}
		else{
			Toast.makeText(this, "Website is not avilable", Toast.LENGTH_LONG).show();
		}
	}

}
