package com.nativex.advertiser;

import android.content.Context;

/**
 * The application context and the listener the advertiser SDK was set up with.
 */
public class AdvertiserSharedData {
	/**
	 * Static, so one context and one listener serve the whole process; setting either again
	 * replaces it.
	 */
	private static Context context;
	private static AdvertiserListener listener;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		AdvertiserSharedData.context = context;
	}

	public static AdvertiserListener getListener() {
		return listener;
	}

	public static void setListener(AdvertiserListener listener) {
		AdvertiserSharedData.listener = listener;
	}
}
