package com.ralmeto.android.fishfarm.network;

import java.util.Hashtable;

/**
 * Receives the values that GeoSettingsFetcher loaded; it is called only when the fetch succeeded.
 */
public abstract class SettingsCallback
{
	/**
	 * Runs on the main thread, and only while the session still runs.
	 */
	protected abstract void onValuesLoaded(Hashtable<String, String> values);
}
