package com.nativex.advertiser;

import android.content.Context;
import android.content.SharedPreferences;

import com.nativex.common.Log;

/**
 * This class manages the interaction with Android Shared Preferences. It will
 * access and modify shared preferences.
 */
public class SharedPreferenceManager {	
	/**
	 * This is one static instance shared by every caller. Until initialize runs, every instance
	 * method below works on null: isFirstRun throws NullPointerException, while the others catch
	 * it and return their fallback values.
	 */
	private static SharedPreferences sharedPreferences;
	
	public static void initialize(Context context) {
		// The first context wins, and later calls are no-ops until release() clears it.
		if(sharedPreferences == null)			
			sharedPreferences = context.getSharedPreferences("com.nativex.advertiser", 0);	
	}
	
	public static boolean isInitialized() {
		return sharedPreferences != null;
	}
	
	public static void release() {
		sharedPreferences = null;
	}	
	
	/**
	 * Checks Shared Preferences for the "FirstRun" value. If the value is not
	 * found, a true value is returned. If the value is found and is false, a
	 * false value will be returned.
	 * 
	 * @return <i>true</i> if this is the first time the app has been run (i.e,
	 *         first time installed), <i>false</i> if it is not the first time
	 *         the app has been run.
	 */
	protected boolean isFirstRun() {
		// storeFirstRun(false) is written once the server has taken the first report.
		try {
			// Check for an existing boolean value named FirstRun.
			if (!sharedPreferences.getBoolean("FirstRun", true)) {
				Log.i("Run Status: This is not a first run of the application.");
				return false;
			}
			Log.i("Run Status: Application is running for first time!");
			// In the event that the "FirstRun" value has not been found, we
			// know that we have not had a prior run and that this is a first run.
			return true;

		} catch (ClassCastException e) {
			// A false answer is the safe default, since a wrongly reported first run would count
			// as a new install.
			Log.e("Class Cast Exception in module isFirstRun: " + e);
			// This is an unexpected scenario and, therefore, this function
			// returns false to ensure
			// that this is not interpreted as the first "run" of the app.
			return false;
		}
	}
	
	/**
	 * Stores the "FirstRun" value that isFirstRun reads.
	 */
	public void storeFirstRun(boolean firstRun) {
		try {
			sharedPreferences.edit().putBoolean("FirstRun", firstRun).commit();
		} catch(Exception e) {
			Log.e("SharedPreferenceManager: Exception caught while storing FirstRun", e);
		}
	}
	
	public String getDeviceId() {
		String returnString = null;
		try {
			// First check for an existing string value named DeviceIdString.
			if (sharedPreferences.getString("DeviceIdString", null) != null) {
				returnString = sharedPreferences.getString("DeviceIdString", null);
				Log.i("DeviceId was found in shared preferences.  This is a known device.");
			} else {
				Log.i("DeviceId was not found in shared preferences. Generating a new id.");
			}
		} catch (Exception e) {
			Log.d("SharedPreferencesManager: Unexpected exception caught in getDeviceId()");
			e.printStackTrace();
		}
		return returnString;
	}
	
	/**
	 * Checks the shared preferences to see if the device date has been set
	 * yet.
	 * 
	 * @return the stored date, -1 if none is stored, -2 on error
	 */
	public long loadExternalTrackingDeviceDate() {
		long date = -1;
		try {
			date = sharedPreferences.getLong("ExternalTrackingDeviceDate", -1);
		} catch(Exception e) {
			Log.e("SharedPreferenceManager: Exception caught while loading external tracking start date", e);
			// -2 lets callers tell a read failure apart from -1, which means nothing has been
			// stored yet.
			date = -2;
		}
		return date;
	}
	
	/**
	 * Gets the last tracking time stored.
	 */
	public long loadExternalTrackingLastTrackTime() {
		long time = -1;
		try {
			time = sharedPreferences.getLong("ExternalTrackingLastTrackTime", -1);
		} catch(Exception e) {
			Log.e("SharedPreferenceManager: Exception caught while storing external tracking track time", e);
			time = -2;
		}
		return time;
	}
	
	/**
	 * Erases all external tracking data.
	 */
	public void removeExternalTrackingRecord() {
	 	// Both keys are removed in one commit, so they are cleared together.
	 	try {
    		SharedPreferences.Editor editor = sharedPreferences.edit();
	 		editor.remove("ExternalTrackingDeviceDate");
	 		editor.remove("ExternalTrackingLastTrackTime");
	 		// commit() writes synchronously; its boolean result is ignored.
	 		editor.commit();
	 	} catch(Exception e) {
	 		Log.e("SharedPreferenceManager: Exception caught while erasing external tracking data", e);
	 	}
	}
	
	/**
	 * Stores a device date in the shared preferences.
	 */
	public void storeExternalTrackingDeviceDate(long date) {
	 	try {
    		SharedPreferences.Editor editor = sharedPreferences.edit();
	 		editor.putLong("ExternalTrackingDeviceDate", date);
	 		editor.commit();
	 	} catch(Exception e) {
	 		Log.e("SharedPreferenceManager: Exception caught while storing external tracking start date", e);
	 	}
	}
	
	/**
	 * Stores the last time that the device tracked for external tracking.
	 */
	public void storeLastTrackTime(long lastTrackTime) {
	 	try {
    		SharedPreferences.Editor editor = sharedPreferences.edit();
	 		editor.putLong("ExternalTrackingLastTrackTime", lastTrackTime);
	 		editor.commit();
	 	} catch(Exception e) {
	 		Log.e("SharedPreferenceManager: Exception caught while storing external tracking track time", e);
	 	}
	}
	
	public void storeW3iDeviceId(String deviceId) {
		try {
		 	SharedPreferences.Editor editor = sharedPreferences.edit();
		 	editor.putString("DeviceIdString", deviceId);
		 	editor.commit();
		 	// This runs after the commit so that DeviceManager can pick up the new id; if the
		 	// commit throws, it is skipped.
		 	DeviceManager.updateDeviceId();	
		} catch(Exception e) {
			Log.e("SharedPreferenceManager: Exception caught while storing DeviceId", e);
		}
	}// End StoreDeviceId.		
}
