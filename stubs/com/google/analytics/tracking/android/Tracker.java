package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for Google Analytics' tracker: events and transactions go to the log (tag "Analytics").
 */
public final class Tracker
{
	public void a(String category, String action, String label, long value)
	{
		Log.i("Analytics", "event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void a(ap transaction)
	{
		Log.i("Analytics", "transaction " + transaction);
	}
}
