package com.ralmeto.android.fishfarm.network;

import java.util.Hashtable;

/**
 * A SettingsCallback for a fetch of one key: it receives that key's value, or null when the server
 * does not know it.
 */
public abstract class SettingCallback extends SettingsCallback
{
	protected abstract void onSettingLoaded(String value);

	@Override
	protected final void onValuesLoaded(Hashtable<String, String> values)
	{
		// When more than one key is fetched, Hashtable order decides which value is passed, so
		// fetch one key only.
		onSettingLoaded(values.isEmpty() ? null : values.values().iterator().next());
	}
}
