package com.ralmeto.android.fishfarm.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Network state of the device, as the session's context sees it.
 */
public final class Connectivity
{
	/**
	 * False when there is no active connection, or no session context to ask.
	 */
	public static boolean isOnline()
	{
		Context context = GameSession.getActivityContext();
		if (context == null)
			return false;
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
