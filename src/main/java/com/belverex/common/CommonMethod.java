/*
 * Stateless static helpers shared across the app: reading an HTTP body into a string, pulling
 * digit-only phone numbers from comma-separated text, mapping a food type to a text colour,
 * joining add-on names with commas, and choosing a facility icon. The private constructor prevents
 * instances. Several helpers swallow exceptions and return a fallback value instead.
 */
package com.belverex.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.belverex.cfg.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public final class CommonMethod {
	
	private CommonMethod() {
		
	}
	
	/**
	 * Lines are appended without separators, so "a\nb" becomes "ab". A read error returns whatever
	 * was read before it, and both the stream and the reader are closed in every case. Bytes are
	 * decoded with the platform default charset.
	 */
	public static String inputStreamToString(final InputStream is){
			
		String line = "";
		StringBuilder total = new StringBuilder();
		
		BufferedReader rd = new BufferedReader(new InputStreamReader(is)); 

		try{
			while ((line = rd.readLine()) != null) 
				{ 
					total.append(line); 
				} 
		}
		catch(IOException e){
			
		}
		finally{
			try{
				is.close();
			}
			catch(IOException e){
				
			}
			try{
				rd.close();
			}
			catch(IOException e){
				
			}
		}
		return total.toString(); 
		
	}
	    
		/**
		 * Only the first comma-separated piece is used: "+1 (555) 010,999" gives "1555010". "NA"
		 * is returned only when something throws, such as a null input; ",123" gives an empty
		 * string.
		 */
		public static String getPhoneNumber(final String callNo) {
			String phoneNo = "NA";
			try{
				
				final String[] token = callNo.split(",");
				phoneNo = token[0].replaceAll("[^\\d]", "");
			
			}
			catch(Exception e){
				
			}
			return phoneNo;
		
		}

		/**
		 * Returns one digit-only entry per comma-separated piece. split drops trailing empty
		 * pieces, so "123," gives ["123"], but "abc,123" gives ["", "123"]. A null input throws,
		 * because nothing here catches it.
		 */
		public static CharSequence[] getContactDetails(final String callNo) {
		
			final CharSequence[] cs;
			final String[] token = callNo.split(",");
			cs = new CharSequence[token.length];
			for(int count=0;count<token.length;count++){
				cs[count] = token[count].replaceAll("[^\\d]", "");
			}
			return cs;
		}

		
	public static int getTextColor(final String foodType) {
		
		 // Non-Veg and Both share red. Any other value, including "Street Food", gets black, and a
		 // null food type throws inside the try and also keeps black.
		 int color = Color.BLACK;
		try{
				if (foodType.equalsIgnoreCase("Veg")) {
					color = Color.parseColor("#008000");
				} else if (foodType.equalsIgnoreCase("Non-Veg")) {
					color = Color.RED;
				} else if (foodType.equalsIgnoreCase("Both")) {
					color = Color.RED;
				} else if (foodType.equalsIgnoreCase("Bar")) {
					color = Color.BLUE;
				}else {
					color = Color.BLACK;
				}
		}
		catch(Exception e){
			
		}
		return color;
	}
	
	/**
	 * ["A","B"] gives "A,B". An empty list gives "NA", and so does a null list or a null element,
	 * because the exception is caught.
	 */
	public static String convertListtoStringAddOns(final List<String> listAddOns) {
		
		String addOns;
		
		try{
				addOns = "NA";
				Iterator<String> iterator = listAddOns.iterator();
				
				if (iterator.hasNext()) {
					addOns = "";
					while (iterator.hasNext()) {
						addOns = addOns.concat(iterator.next().concat(","));
					}
					// Removes the trailing comma: for "A,B," (length 4) this keeps substring(0,
					// 3), which is "A,B".
					addOns = addOns.substring(0, addOns.length() - 1);
				}
		}
		catch(Exception e){
			addOns = "NA";
		}
		return addOns;
		
	}
	
	
	/**
	 * Uses substring tests in this fixed order, and the first match wins. A text naming several
	 * facilities therefore gets the icon of the earliest one checked, and text with no match gets
	 * the games icon. A null argument is not caught.
	 */
	public static Bitmap getFacilities(final Context context,final String mFacilities){
		
		Bitmap bitmap;
		
		
		if (mFacilities.contains("Air Conditioned")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ac);
		} else if (mFacilities.contains("Smoking Area")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.smoke);
		} else if (mFacilities.contains("Kid Friendly")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.kidsfriendly);
		} else if (mFacilities.contains("Meal Coupon Accepted")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mealscoupon);
		} else if (mFacilities.contains("Valet / Parking Facility")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.carparking);
		} else if (mFacilities.contains("DJ / Live Music")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dj);
		} else if (mFacilities.contains("Home Delivery")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.doordelivery);
		} else if (mFacilities.contains("WI-FI")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wifi);
		} else if (mFacilities.contains("Roof-Top / Outdoor Seating")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.outdooreating);
		} else if (mFacilities.contains("Take Away")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.takeaway);
		} else if (mFacilities.contains("Table Booking")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tablebooking);
		} else if (mFacilities.contains("Banquet / Party Hall")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.party);
		} else if (mFacilities.contains("Happy Hours / Bar / Alcohol Served")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.baricon);
		} else if (mFacilities.contains("Search By Area")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.searchtwo);
		} else if (mFacilities.contains("Outdoor Catering")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.outdoordelivery);
		}else if (mFacilities.contains("Buffet Spread")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.buffetspread);
		}else if (mFacilities.contains("All Accessible")) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.allaccessible);
		}else {
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.games);
		}
		
		return bitmap;
	}
	
	
	
}
