package com.belverex.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belverex.util.CFGconstants;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a restaurant logo.
 */
public class GetRestaurantImage {

	/**
	 * Returns the decoded image, or null when the download or the decoding fails.
	 */
	public Bitmap getBitmapFromURL(String src) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
			connection.setConnectTimeout(CFGconstants.TIMEOUT_CONNECTION);
			connection.setReadTimeout(CFGconstants.TIMEOUT_SOCKET);
			InputStream input = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(input);
			} finally {
				input.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
