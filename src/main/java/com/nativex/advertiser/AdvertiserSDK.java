package com.nativex.advertiser;

import android.app.Activity;

import com.nativex.common.ExternalTrackingManager;
import com.nativex.common.Log;
import com.nativex.common.StatsDManager;

/**
 * In order to use the Advertiser SDK, you must first obtain a unique 
 * <code>App ID</code> for your application. To do this, you need to create an 
 * advertiser account.
 */

public class AdvertiserSDK {
	
	/**
	 * APP_WAS_RUN stays only so old callers still compile; launchServerOperation sends it down the
	 * same V2 path as APP_WAS_RUN_V2.
	 */
	enum OperationType {
		
		/**
		 * @deprecated
		 * Use {@link OperationType#APP_WAS_RUN_V2}.
		 */
		@Deprecated
		APP_WAS_RUN, ACTION_TAKEN, APP_WAS_RUN_V2,
	}
	
	public AdvertiserSDK(Activity context) {
		this(context, Log.isLogging());
	}

	public AdvertiserSDK(Activity context, boolean loggingEnabled) {
		this(context, loggingEnabled, null);
	}
		
	public AdvertiserSDK(Activity context, boolean loggingEnabled,
			AdvertiserListener listener) {
		// This line goes through the Android logger directly, so it is written even when SDK
		// logging is off.
		android.util.Log.i("nativeX", "Using NativeX AdvertiserSDK version 4.3.1");		
		// Report a missing context.
		if(context == null) {
			// Only a debug line is logged here; a null context still throws NullPointerException
			// on the getApplicationContext call below.
			Log.d("Context cannot be null in the Advertiser constructor.");
		}
		// This runs before setContext because initialize keeps the first preferences it gets and
		// ignores later contexts.
		SharedPreferenceManager.initialize(context);
		AdvertiserSharedData.setContext(context.getApplicationContext());		
		AdvertiserSharedData.setListener(listener);
		enableLogging(loggingEnabled);
		// This handler is only given up in release(), which the caller must invoke when done.
		ExternalTrackingManager.createHandler(context);
	}
	
	private AdvertiserRequestManager createAdvertiser() {
		return new AdvertiserRequestManager();
	}
	
	/**
	 * This is used to report installation of a NativeX app by
	 * specifying the associated <i>appId</i>.
	 * 
	 * @param appId
	 * 			    application ID associated with the NativeX app that was
	 * 				installed by the user of the current context.	 
	 */ 
	public void appWasRun(int appId) {		
		// Calls are never thrown back to the caller; any failure is only logged.
		Log.d("AppWasRun clicked");
		try {
			launchServerOperation(appId, OperationType.APP_WAS_RUN_V2);		
		} catch (Exception e) {
			Log.e("There was an unexpected error in the AppWasRun operation and was intercepted at the top level.");
		}
	}

	/**
	 * This is used to report an action triggered by a user with
	 * a NativeX advertiser SDK enabled app 
	 * by specifying the associated <i>actionId</i>.
	 * 
	 * @param actionId
	 * 			    action ID associated with the NativeX advertiser SDK enabled
	 * 				app that was triggered by the user of the current context.
	 */    
	public void actionTaken(int actionId) {		
		try {
			launchServerOperation(actionId, OperationType.ACTION_TAKEN);	
		} catch (Exception e) {
			Log.e("There was an unexpected error in the ActionTaken operation and was intercepted at the top level.");
		}
	}
	
	/**
	 * Nothing is sent without a network connection or with a negative id, and neither case is
	 * queued for later. An id of zero is still sent, although the error message asks for a
	 * positive value.
	 */
	private void launchServerOperation(int id, OperationType opType) {
		try {					
			if(NetworkConnectionManager.getInstance(AdvertiserSharedData.getContext()).isConnected()) {															
				if(id >= 0) {												
					switch(opType) {
					case APP_WAS_RUN:	// Fall Through
					case APP_WAS_RUN_V2:															
						// A new request manager is built for each call, so no state is shared
						// between operations.
						createAdvertiser().appWasRunV2(id);
						Log.i("Application ID: " + id);
						break;
					case ACTION_TAKEN:
						createAdvertiser().actionTaken(id);
						Log.i("Action ID: " + id);
						break;					
					}										
				} else { 
					Log.e("Invalid ApplicationId or ActionId: id must be a positive value. " + id);				
				}
			} else {
				Log.i("Internet Connection Status: No Internet Connection.");
			}
		} catch (Exception e) {
			Log.e("Unexpected exception in module appWasRun: "+e);
		}	
	}
	
	/**
	 * Sets a handler that will be called when the app was run or when the action was taken.
	 *
	 * @param listener allows you to implement a particular Listener event to handle
	 * AppWasRun or ActionTaken 
	 * @return the instance of the AdvertiserSDK to support chaining
	 */
	public AdvertiserSDK setAdvertiserListener(AdvertiserListener listener) {		
		AdvertiserSharedData.setListener(listener);
		return this;
	}
	
	/**
	 * Enables or disables the logging of debug messages.
	 */
	public AdvertiserSDK enableLogging(boolean b) {
		Log.enableLogging(b);
		return this;
	}

	/**
	 * Release all of the external resources used by the AdvertiserSDK.
	 */
	public void release() {
		ExternalTrackingManager.release();
		// The shared preferences and the stored context and listener are left as they are.
		StatsDManager.release();
	}
}
