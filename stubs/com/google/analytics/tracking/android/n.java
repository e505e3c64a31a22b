package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Google Analytics' tracker entry point (the obfuscated names the game calls). Hits
 * are not sent anywhere: each one is written to the log under the tag "Analytics".
 */
public final class n
{
	private static final n instance = new n();

	private static final Tracker tracker = new Tracker();

	public static n a()
	{
		return instance;
	}

	public static Tracker b()
	{
		return tracker;
	}

	/** Activity start: opens a session. */
	public void a(Activity activity)
	{
		Log.i("Analytics", "session start " + activity.getClass().getSimpleName());
	}

	/** Activity stop: closes the session. */
	public void b(Activity activity)
	{
		Log.i("Analytics", "session end " + activity.getClass().getSimpleName());
	}
}
