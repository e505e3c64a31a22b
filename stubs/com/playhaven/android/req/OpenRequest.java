package com.playhaven.android.req;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for PlayHaven's session-open request: it is written to the log (tag "PlayHaven").
 */
public class OpenRequest
{
	public void send(Context context)
	{
		Log.i("PlayHaven", "open " + context.getPackageName());
	}
}
