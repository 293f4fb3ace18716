/*
 * Holds user-facing message strings for connectivity, map, website, phone-number, server-address
 * and timeout problems as constants. The private constructor keeps the class from being
 * instantiated.
 */
package com.belverex.util;

/**
 * final class for messages values
 * 
 */
public final class CFGmsg {
	public static final String INTERNETCONNECTION_MSG = "Inernet Connection is not avilable.Please check it";
	public static final String MAP_VALIDATION = "Sorry, Location Not Available";
	public static final String WEBSITE_VALIDATION_MSG = "Website is not avilable";
	public static final String NO_OPTIONMSG = "No Options";
	public static final String PHONENO_VALIDATION = "Invalid Contact Number";
	public static final String SERVER_URL_ERROR = "Please check Server URL";
	public static final String TIMEOUT_ERROR_MSG = "Mobile NetWorkConnection problem. Please try again.";
	private CFGmsg(){
		
	}
}
