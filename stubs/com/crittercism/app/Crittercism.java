package com.crittercism.app;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the Crittercism crash-reporting SDK. Initialising it installs a default uncaught
 * exception handler that reports the crash (to the log, tag "Crittercism", with the metadata set
 * last) and then hands the exception on to the handler that was installed before.
 */
public final class Crittercism
{
	private static JSONObject metadata = new JSONObject();

	private Crittercism()
	{
	}

	public static void a(Context context, String appId)
	{
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
		{
			@Override
			public void uncaughtException(Thread thread, Throwable exc)
			{
				Log.e("Crittercism", "crash reported " + metadata + ": " + exc, exc);
				if (previous != null)
					previous.uncaughtException(thread, exc);
			}
		});
		Log.i("Crittercism", "initialised for " + appId);
	}

	public static void a(JSONObject data)
	{
		metadata = data;
	}
}
