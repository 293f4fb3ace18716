/*
 * Loads the add-on lists for each food type and the list of area names from the REST server, and
 * keeps them in static fields that the rest of the app reads through the static getters. run()
 * calls startInitialLoading on whatever thread runs this Runnable; that fetches the add-ons first
 * and then the areas. Each fetch replaces its lists with new ones before its request is sent, so a
 * failed request leaves empty or partly filled lists rather than the previous ones. Two volatile
 * flags report the outcome, and nothing in this class resets either of them to false.
 */
package com.belverex.common;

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

public class CFGInitialLoading implements Runnable{
	
	/**
	 * Set true by searchByArea once a response has been read and parsed, even when the server's
	 * result is not success.
	 */
	private static volatile boolean isInitialLoading;
	/**
	 * Set true when either fetch throws anything, including a missing JSON key or bad JSON, not
	 * only a network timeout.
	 */
	private static volatile boolean isConnectionTimeoutflg;
	/**
	 * Unlike the two flags above this one is not volatile, and it is only touched by its own
	 * setter and getter.
	 */
	private static boolean mRestDtltoRestListflg;
	/**
	 * Null until the first call to searchByArea, which assigns a new list to this field before the
	 * request is sent.
	 */
	private static List<String> areaList;
	/**
	 * Each getter returns the field itself, so callers see the list that is live at that moment,
	 * or null before foodTypeAddOns first runs.
	 */
	private static List<InitialItemDetails> nonVegAddOnsList;
	private static List<InitialItemDetails> bothAddOnsList;
	private static List<InitialItemDetails> barAddOnsList;
	private static List<InitialItemDetails> streetFoodAddOnsList;
	private static List<InitialItemDetails> vegAddOnsList;
	private static List<InitialItemDetails> generalAddOnsList;


	/**
	 * Never filled by foodTypeAddOns, so after a load this returns an empty list.
	 */
	public static List<InitialItemDetails> getGeneralAddOns (){
		return generalAddOnsList;
	}
	public static List<InitialItemDetails> getNonVegAddOns (){
		return nonVegAddOnsList;
	}
	public static List<InitialItemDetails> getBothAddOns (){
		return bothAddOnsList;
	}
	public static List<InitialItemDetails> getBarAddOns(){
		return barAddOnsList;
	}
	public static List<InitialItemDetails> getStreetFoodAddOns(){
		return streetFoodAddOnsList;
	}
	public static List<String> getAreaList(){
		return areaList;
	}
	public static List<InitialItemDetails> getVegAddOns(){
		return vegAddOnsList;
	}
	
	/**
	 * Add-ons are loaded before areas. searchByArea already assigns the field itself, so the
	 * assignment here stores the same list again.
	 */
	private static void startInitialLoading(){
		
			foodTypeAddOns();
			areaList = searchByArea();		
	}
	
	/**
	 * Because the field is reassigned before the request, getAreaList can return this list while
	 * it is still being filled. The returned list is the same object as the field.
	 */
	public static List<String> searchByArea(){
		
		areaList = new ArrayList<String>();
		HttpParams httpAreaParameters = new BasicHttpParams();
		// Connect and read timeouts come from CFGconstants; hitting either one throws and lands in
		// the catch below.
		HttpConnectionParams.setConnectionTimeout(httpAreaParameters, CFGconstants.TIMEOUT_CONNECTION); 
		HttpConnectionParams.setSoTimeout(httpAreaParameters, CFGconstants.TIMEOUT_SOCKET); 
		HttpClient httpclient = new DefaultHttpClient(httpAreaParameters);
		HttpGet httpGet = new HttpGet("http://www.api-host.example:7070/cfg/cfgrest/".concat(CFGconstants.SERVER_URL_PATH_GET_AREA));
		HttpResponse response;
		
		try
		{
			response = httpclient.execute(httpGet);
			
			String str = CommonMethod.inputStreamToString(response.getEntity().getContent());
			JSONObject responseJSONObject = new JSONObject(str);
			JSONObject resultAreaJSONObject =  responseJSONObject.getJSONObject(CFGconstants.JSON_MESSAGES.response.toString());
			
			String result =  resultAreaJSONObject.getString(CFGconstants.JSON_MESSAGES.result.toString());
			// The result is compared case-insensitively. For any other result the list stays
			// empty, but the loading flag is still set.
			if(result.equalsIgnoreCase(CFGconstants.JSON_MESSAGES.success.toString())){
				
				int areaLength = resultAreaJSONObject.getJSONArray("areaNames").length();

				// With three entries under "areaNames", the list gets the three names in server
				// order. The array is looked up again on each pass.
				for(int count = 0; count< areaLength;count++){
					
					JSONObject details = resultAreaJSONObject.getJSONArray("areaNames").getJSONObject(count);
					areaList.add(details.getString("areaName"));
				}
			}
			
			setInitialLoading(true);
		} 
		catch (Exception e) {

			// Names added before the failure stay in the list.
			setConnectionTimeoutflg(true);
		}
		
		return areaList;
	}

	
	
	/**
	 * Rebuilds all six add-on lists from a single request, putting each add-on into the list that
	 * matches its food type.
	 */
	public static void foodTypeAddOns(){

		
		  // The lists are replaced before the request, and the general list stays empty. If it
		  // fails, each food type list holds only the shared "Search By Area" entry.
		  generalAddOnsList = new ArrayList<InitialItemDetails>();
		  vegAddOnsList = new ArrayList<InitialItemDetails>();
		  nonVegAddOnsList = new ArrayList<InitialItemDetails>();
		  bothAddOnsList = new ArrayList<InitialItemDetails>();
		  barAddOnsList = new ArrayList<InitialItemDetails>();
		  streetFoodAddOnsList = new ArrayList<InitialItemDetails>();
		  
		  // Every food type list starts with the shared "Search By Area" entry
		  InitialItemDetails inItemDtl = new InitialItemDetails();
		  inItemDtl.setmAddonsName("Search By Area");
		  inItemDtl.setmAddOnsStatus(false);
		  vegAddOnsList.add(inItemDtl);
		  nonVegAddOnsList.add(inItemDtl);
		  bothAddOnsList.add(inItemDtl);
		  barAddOnsList.add(inItemDtl);
		  streetFoodAddOnsList.add(inItemDtl);
		
		HttpParams httpnearAddOnsParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpnearAddOnsParameters,CFGconstants.TIMEOUT_CONNECTION); 
		HttpConnectionParams.setSoTimeout(httpnearAddOnsParameters, CFGconstants.TIMEOUT_SOCKET); 

		// A new client is built for each call, with the same timeouts as the area request.
		HttpClient httpclient = new DefaultHttpClient(httpnearAddOnsParameters);
		HttpGet httpGet = new HttpGet("http://www.api-host.example:7070/cfg/cfgrest/".concat(CFGconstants.SERVER_URL_PATH_ALLADDONS));
		HttpResponse response;
		
		try {
				response = httpclient.execute(httpGet);
				
				String str = CommonMethod.inputStreamToString(response.getEntity().getContent());
				JSONObject responseJSONObject = new JSONObject(str);
				JSONObject resultAddOnsJSONObject =  responseJSONObject.getJSONObject(CFGconstants.JSON_MESSAGES.response.toString());
				
				
				String result =  resultAddOnsJSONObject.getString(CFGconstants.JSON_MESSAGES.result.toString());
				
				// If the result is not success, each list keeps only the shared entry.
				if(result.equalsIgnoreCase(CFGconstants.JSON_MESSAGES.success.toString())){
					int addOnsLength = resultAddOnsJSONObject.getJSONArray("addOns").length();
					
					for(int count = 0; count< addOnsLength;count++){
						JSONObject getAddOnsJSON  = resultAddOnsJSONObject.getJSONArray("addOns").getJSONObject(count);
						// The food type is read before the name check. If a key is missing,
						// getString throws, the whole loop stops, and the items already added are
						// kept.
						String mFoodType = getAddOnsJSON.getString(CFGconstants.RESTAURANTS_FOOD_VALUES.foodType.toString());
						InitialItemDetails inItemDtl1 = new InitialItemDetails();

						
						 // The match is exact and case-sensitive. It keeps the server's own
						 // "Search By Area" row from duplicating the shared first entry.
						 if (!getAddOnsJSON.getString("addOnsName").equals("Search By Area")) {
						    inItemDtl1.setmAddonsName(getAddOnsJSON.getString("addOnsName"));
							inItemDtl1.setmAddOnsStatus(false);
								 
					        // Food types are matched case-insensitively. An add-on whose type
					        // matches none of the five branches is dropped.
					        if(mFoodType.equalsIgnoreCase("Veg")){
					        	vegAddOnsList.add(inItemDtl1);
					        }
					        else if(mFoodType.equalsIgnoreCase("Non-Veg")){
					        	nonVegAddOnsList.add(inItemDtl1);
					        }
					        else if(mFoodType.equalsIgnoreCase("Both")){
					        	bothAddOnsList.add(inItemDtl1);
					        }
					        else if(mFoodType.equalsIgnoreCase("Bar")){
					        	barAddOnsList.add(inItemDtl1);
					        }
					        else if(mFoodType.equalsIgnoreCase("Street Food")){
					        	streetFoodAddOnsList.add(inItemDtl1);
					        }
						 }
					}
						
				}
				
		} 
		catch (Exception e) {
			
			// Any failure keeps what was added so far. Only the flag shows that the load did not
			// finish.
			setConnectionTimeoutflg(true);

		}
		
		
	}

	@Override
	public void run() {

		try{
			
			// Both fetches catch their own exceptions. This catch only swallows anything thrown
			// outside their try blocks, such as while building the clients, and sets no flag.
			startInitialLoading();
		}
		catch (Exception e) {
			
		}
	}
	
	public static void setInitialLoading(boolean initialLoading) {
		isInitialLoading = initialLoading;
	}
	
	public static boolean getInitialLoading() {
		return isInitialLoading;
	}
	
	public static void setConnectionTimeoutflg(boolean connectionTimeoutflg) {
		isConnectionTimeoutflg = connectionTimeoutflg;
	}
	
	public static boolean getConnectionTimeoutflg() {
		return isConnectionTimeoutflg;
	}
	
	public static void setmRestDtltoRestListflg(boolean isRestDtltoRestListflg) {
		mRestDtltoRestListflg = isRestDtltoRestListflg;
	}
	
	public static boolean getismRestDtltoRestListflg() {
		return mRestDtltoRestListflg;
	}
	
}
