/*
 * Sends form-encoded POST requests for restaurant searches and returns the raw response body as a
 * string, leaving parsing to the caller. Each call builds a new HttpClient with connect and socket
 * timeouts from CFGconstants. Unlike the initial loader, network and protocol errors are not
 * caught here but propagate to the caller as IOException or ClientProtocolException.
 */
package com.belverex.common;

import com.belverex.util.CFGconstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class Restaurants {

	private Restaurants() {

	}

	/**
	 * latLong needs at least two entries, latitude at index 0 and longitude at index 1, or an
	 * ArrayIndexOutOfBoundsException is thrown. page and restPremiumType are sent as decimal text,
	 * so page 2 is sent as "2".
	 */
	public static String searchRestaurants(final String foodType, final String addOns,
			final String area, final double[] latLong, final int page, final int restPremiumType)
			throws ClientProtocolException, IOException {

		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, CFGconstants.TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParameters, CFGconstants.TIMEOUT_SOCKET);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost("http://www.api-host.example:7070/cfg/cfgrest/".concat(CFGconstants.SERVER_PAGINATION));

		// The capacity of 2 is only a starting size; the list grows to hold seven pairs.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair(CFGconstants.RESTAURANTS_FOOD_VALUES.foodType.toString(),
						foodType));
		nameValuePairs.add(new BasicNameValuePair(CFGconstants.RESTAURANTS_FOOD_VALUES.addons.toString(),
						addOns));
		nameValuePairs.add(new BasicNameValuePair(CFGconstants.RESTAURANTS_FOOD_VALUES.areaName.toString(),
						area));
		nameValuePairs.add(new BasicNameValuePair(CFGconstants.USER_LAT_LONG.userLatitude.toString(),
						Double.toString(latLong[0])));
		nameValuePairs.add(new BasicNameValuePair(CFGconstants.USER_LAT_LONG.userLongitude.toString(),
						Double.toString(latLong[1])));
		nameValuePairs.add(new BasicNameValuePair(
						CFGconstants.JSON_REST_ARGUS.page.toString(), String.valueOf(page)));
		nameValuePairs.add(new BasicNameValuePair(
						CFGconstants.JSON_REST_ARGUS.restType.toString(), String.valueOf(restPremiumType)));
		
		// Pairs are URL form encoded, so "Street Food" is sent as "Street+Food".
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		// The status code is not checked; whatever body the server returns, including an error
		// page, is read and returned as text.
		HttpResponse response = httpclient.execute(httppost);
		return CommonMethod.inputStreamToString(response.getEntity()
				.getContent());

	}
	
	/**
	 * Sends only latitude, longitude and page. latLong has the same two-entry requirement as in
	 * searchRestaurants.
	 */
	public static String nearByRestaurants(final double[] latLong, final int page) 
			throws ClientProtocolException, IOException {

		HttpParams httpnearByRestParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpnearByRestParameters, CFGconstants.TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpnearByRestParameters, CFGconstants.TIMEOUT_SOCKET);
		HttpClient httpclient = new DefaultHttpClient(httpnearByRestParameters);
		HttpPost httppost = new HttpPost("http://www.api-host.example:7070/cfg/cfgrest/".concat(CFGconstants.SERVER_URL_PATH_NEAR_BY));
		
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair(CFGconstants.USER_LAT_LONG.userLatitude.toString(),
						Double.toString(latLong[0])));
		nameValuePairs.add(new BasicNameValuePair(CFGconstants.USER_LAT_LONG.userLongitude.toString(),
						Double.toString(latLong[1])));
		nameValuePairs.add(new BasicNameValuePair(
						CFGconstants.JSON_REST_ARGUS.page.toString(), String.valueOf(page)));
		
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		HttpResponse response = httpclient.execute(httppost);
		return CommonMethod.inputStreamToString(response.getEntity()
				.getContent());

	}

	
}
