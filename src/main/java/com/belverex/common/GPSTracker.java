/*
 * Tracks the device location for a caller that constructs it with a context. The constructor
 * registers for updates from each of the GPS and network providers that is enabled, and seeds the
 * position from their last known location. Later positions replace it through onLocationChanged.
 * Callers check canGetLocation, read latitude and longitude, and call stopUsingGPS to unregister;
 * showSettingsAlert offers the location settings when neither provider was on.
 */
package com.belverex.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.belverex.util.CFGconstants;

/**
 * Reads the device location from the GPS or network provider. Latitude and longitude are 0 until
 * a fix is known.
 */
public class GPSTracker implements LocationListener {

	private final Context mContext;
	private LocationManager locationManager;
	private Location location;
	/**
	 * Set to true only in the constructor, once at least one provider is found enabled, and never
	 * cleared afterwards.
	 */
	private boolean canGetLocation;

	public GPSTracker(Context context) {
		this.mContext = context;
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried first, so its last known location wins when both providers are enabled; the
		// network location fills in only when GPS had none.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (locationManager.isProviderEnabled(provider)) {
				canGetLocation = true;
				// Asks for updates no more often than every 60000 ms and 10 metres of movement;
				// when both providers are enabled, both stay registered.
				locationManager.requestLocationUpdates(provider, 60000, 10, this);
				if (location == null) {
					location = locationManager.getLastKnownLocation(provider);
				}
			}
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? 0 : location.getLongitude();
	}

	public void stopUsingGPS() {
		locationManager.removeUpdates(this);
	}

	/**
	 * Asks the user to turn location on; Settings opens the location settings screen.
	 */
	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
		alertDialog.setTitle(CFGconstants.GPS_SETTING_TITLE);
		alertDialog.setMessage(CFGconstants.GPS_SETTING_MSG);
		alertDialog.setPositiveButton(CFGconstants.GPS_SETTINGS, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alertDialog.setNegativeButton(CFGconstants.GPS_CANCEL, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
