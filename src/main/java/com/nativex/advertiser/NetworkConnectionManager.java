package com.nativex.advertiser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nativex.common.Log;

/**
 * Tells whether the device has a network connection.
 */
public class NetworkConnectionManager {
	private static NetworkConnectionManager instance = null;
	private Context context;

	private NetworkConnectionManager(Context context) {
		this.context = context;
	}

	public static synchronized NetworkConnectionManager getInstance(Context context) {
		if (instance == null)
			instance = new NetworkConnectionManager(context.getApplicationContext());
		return instance;
	}

	public boolean isConnected() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Null info means there is no active network.
			return info != null && info.isConnected();
		} catch (Exception e) {
			Log.e("NetworkConnectionManager: Exception caught while checking the connection", e);
			return false;
		}
	}
}
