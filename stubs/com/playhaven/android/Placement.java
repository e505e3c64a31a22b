package com.playhaven.android;

import android.content.Context;

/**
 * Stand-in for a PlayHaven placement. Preloading has no server to ask: it fails unless the SDK
 * was configured, and otherwise reports empty content as loaded.
 */
public class Placement
{
	private final String tag;

	private PlacementListener listener;

	public Placement(String tag)
	{
		this.tag = tag;
	}

	public void setListener(PlacementListener listener)
	{
		this.listener = listener;
	}

	public void preload(Context context)
	{
		if (listener == null)
			return;
		if (PlayHaven.token == null)
			listener.contentFailed(this, new PlayHavenException("not configured"));
		else
			listener.contentLoaded(this);
	}
}
