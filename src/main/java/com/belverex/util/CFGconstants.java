/*
 * Gathers the fixed strings, numbers and key names the code relies on: dialog text, the server
 * base address and the REST path segments added to it, JSON field names, food-type and add-on
 * labels, and result codes. Several enums list JSON keys as constant names, so each constant's
 * name() yields the key text. Nothing here holds state; every member is a compile-time constant or
 * an enum member.
 */
package com.belverex.util;

/**
 * Constants class
 * 
 */
public final class CFGconstants  {
	public static final String MSG_LOADING = "Loading....";
	public static final String GPS_SETTING_TITLE = "GPS is settings";
	public static final String GPS_SETTING_MSG = "GPS is not enabled. Do you want to go to settings menu?";
	public static final String GPS_SETTINGS = "Settings";
	public static final String GPS_CANCEL = "Cancel";
	public static final String SERVER_URL_NO_IMAGE = "http://www.cfg-server.example:7070/cfg/images/noimage/noimage.jpeg";
	public static final String EMPTY_STR = "";
	/**
	 * The values are milliseconds: 15000 divided by 1000 gives 15 seconds, and the socket and
	 * connection timeouts use the same figure.
	 */
	public static final int TIMEOUT_SOCKET = 15000;// 15sec
	public static final int TIMEOUT_CONNECTION = 15000;// 15sec
	public final static String REST_TYPE_NEARBY = "near by";
	public final static String REST_TYPE_PREMIUM = "premium";
	public final static String REST_TYPE_VEG = "Veg";
	public static final String REST_TYPE_NONVEG = "nonveg";
	public static final String REST_TYPE_BAR = "bar";
	public static final String REST_TYPE_BUNDLE_NAME = "restTypebn";
	/**
	 * The base address ends in a slash, so each path segment below can be appended directly; for
	 * example, base plus restaurant/nearby forms the nearby endpoint.
	 */
	public static final String SERVER_URL = "http://www.cfg-server.example:7070/cfg/cfgrest/";

	public static final String SERVER_URL_PATH_SEARCH_ADVANCE = "search/advance";
	public static final String SERVER_URL_PATH_GET_AREA = "general/area";
	/**
	 * This segment ends in a slash, so an identifier appended to it forms a per-restaurant path.
	 */
	public static final String SERVER_URL_PATH_REST_DETAILS = "restaurant/";
	public static final String SERVER_URL_PATH_NEAR_BY = "restaurant/nearby";
	public static final String SERVER_URL_PATH_ADDONS = "addons/foodtype";
	public static final String SERVER_URL_PATH_ALLADDONS = "addons/allfoodtype";
	public static final String FOOD_TYPES = "foodType";
	public static final String ADD_ON = "addOns";
	public static final String ADD_ON_NAME = "addOnsName";
	public static final String AREA_NAMES = "areaNames";
	public static final String AREA_NAME = "areaName";
	public final static String PHONE_HEADING = "Choose Number";
	public final static String PHONE_NO_SEPARATE = ",";
	/**
	 * This path extends the advanced-search segment with a further /pagination part.
	 */
	public final static String SERVER_PAGINATION = "search/advance/pagination";
	/**
	 * These add-on labels differ from the FOOD_TYPE values below: the mixed case reads Veg/Non-Veg
	 * here but Both there.
	 */
	public final static String ADD_ONS_IS_VEG = "Veg";
	public final static String ADD_ONS_IS_BOTH = "Veg/Non-Veg";
	public final static String ADD_ONS_IS_NON_VEG = "Non-Veg";
	public static final String ADD_ON_NOT_FOUND = "No Addons";
	public static final String ADD_ONS_FOUND = "addOns";
	public static final String REST_FOOD_TYPE = "foodtype";
	public static final String ADD_ONS_HOME_DELIVERY = "Home Delivery";
	public static final String ADD_ONS_RESTAURANTS = "Restaurant";
	public static final String ADD_ONS_BAR = "Bar";

	public static final String FOOD_TYPE_NON_VEG = "Non-Veg";
	public static final String FOOD_TYPE_BOTH = "Both";
	public static final String FOOD_TYPE_BAR = "Bar";
	public static final String FOOD_TYPE_VEG = "Veg";
	public static final String FOOD_TYPE_STREET_FOOD = "Street Food";
	/**
	 * This is the camel-case form of the street food type, kept separate from the spaced display
	 * label above.
	 */
	public final static String FOOD_TYPE_STREET_FOOD_VALID = "streetFood";
	public static final String REST_CONTACT_ID = "restid";
	public static final String WEBSITE_NAME = "website";
	public static final String VALUE_NA = "NA";
	public static final String RESULT_DB_ERROR = "dbError";
	public static final String RESULT_FAILURE = "failure";
	public static final String RESULT_NOT_FOUND = "notFound";
	public static final int NUMBER_ZERO = 0;
	public static final int NUMBER_ONE = 1;
	public static final int NUMBER_TWO = 2;
	

	/**
	 * The constant names double as JSON field names, so renaming a constant changes the key text
	 * that its name() returns.
	 */
	public enum JSON_MESSAGES {
		response, result, success, failure, notFound, message
	};

	public enum JSON_REST_ARGUS {
		page, restType
	};

	public enum RESTAURANTS {
		restaurants, restaurantName, restaurantContactId, restaurantAreaName, 
			restaurantAddress, restaurantContactNo, restaurantCity, isPremium, totalRows
	};
	
	public enum USER_LAT_LONG{
		userLatitude,userLongitude
	};

	public enum RESTAURANTS_LOCATIONS {
		restaurantLogoPath, restaurantWebsiteLink, restaurantFbLink, restaurantLatitude, restaurantLongitude
	};
	
	public enum RESTAURANTS_FOOD_VALUES {
		foodType, addons,areaName
	};
	/**
	 * The private constructor blocks instantiation, so only the static members are reachable.
	 */
	private CFGconstants() {
		
	}
}
