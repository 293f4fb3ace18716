/*
 * Holds the display labels of restaurant add-on features as string constants, so other code can
 * use one fixed spelling of each label. The class has no state and no behaviour.
 */
package com.belverex.util;

/**
 * final constant Values for addons values
 * 
 */
public final class CFGAddOnsConstants {
	/**
	 * Each value is the exact label text, including spaces, slashes, hyphens and capitals, so any
	 * String.equals comparison against it must match that spelling exactly.
	 */
	public static final String ADDONS_BANQUETPARTYHALL = "Banquet / Party Hall";
	public static final String ADDONS_OUTDOORCATERING = "Outdoor Catering";
	public static final String ADDONS_WIFI = "WI-FI";
	public static final String ADDONS_AIRCOND = "Air Conditioned";
	public static final String ADDONS_ALLACCESSIBLE = "All Accessible";
	public static final String ADDONS_HAPPYHOURS = "Happy Hours / Bar / Alcohol Served";
	public static final String ADDONS_KIDFRIENDLY = "Kid Friendly";
	public static final String ADDONS_DJLIVEMUSIC = "DJ / Live Music";
	public static final String ADDONS_SEARCHBYAREA = "Search By Area";
	public static final String ADDONS_MEALCOUPON = "Meal Coupon Accepted";
	public static final String ADDONS_SMOKINGAREA = "Smoking Area";
	public static final String ADDONS_TAKEAWAY = "Take Away";
	public static final String ADDONS_VALETPARKING = "Valet / Parking Facility";
	public static final String ADDONS_HOMEDELIVERY = "Home Delivery";
	public static final String ADDONS_ROOFTOP = "Roof-Top / Outdoor Seating";
	public static final String ADDONS_BUFFETSPREAD = "Buffet Spread";
	public static final String ADDONS_TABLEBOOKING = "Table Booking";
		
	/**
	 * The private constructor stops instantiation, so the class only serves its static fields.
	 */
	private CFGAddOnsConstants(){
		
	}
	
	
}
