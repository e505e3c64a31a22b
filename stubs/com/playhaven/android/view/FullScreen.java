package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for PlayHaven's full-screen placement activity: it has no content to show and closes
 * at once.
 */
public class FullScreen extends Activity
{
	public static Intent createIntent(Context context, String placementTag)
	{
		return new Intent(context, FullScreen.class).putExtra("placementTag", placementTag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		finish();
	}
}
