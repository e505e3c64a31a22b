package com.playhaven.android;

import android.content.Context;

/**
 * Stand-in for the PlayHaven SDK's configuration: it keeps the token and secret; nothing is
 * contacted.
 */
public final class PlayHaven
{
	static String token;

	private PlayHaven()
	{
	}

	public static void configure(Context context, String token, String secret) throws PlayHavenException
	{
		if (token == null || secret == null)
			throw new PlayHavenException("not configured");
		PlayHaven.token = token;
	}
}
