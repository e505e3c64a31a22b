package com.ralmeto.android.fishfarm.network;

import android.os.Handler;
import android.os.Looper;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;

/**
 * Fetches settings values from the game's settings server in the background. The callback runs on
 * the main thread, and only when the fetch succeeded and the session still runs.
 */
public final class GeoSettingsFetcher implements Runnable
{
	private final String[] keys;

	private final SettingsCallback callback;

	public GeoSettingsFetcher(String[] keys, SettingsCallback callback)
	{
		this.keys = keys;
		this.callback = callback;
	}

	public void start()
	{
		// The fetch runs on the session executor, off the calling thread.
		GameSession.getExecutor().execute(this);
	}

	@Override
	public void run()
	{
		final Hashtable<String, String> values = new Hashtable<String, String>();
		HttpURLConnection connection = null;
		try
		{
			// The keys are joined with commas and sent as one encoded value. For example, {a, b}
			// becomes "a,b", which is sent as "a%2Cb".
			StringBuilder keyList = new StringBuilder();
			for (String key : keys)
				keyList.append(keyList.length() == 0 ? "" : ",").append(key);
			connection = (HttpURLConnection) new URL(DefaultStrings.serverUrl + "/REST/settings?keys="
					+ URLEncoder.encode(keyList.toString(), "UTF-8")).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			for (String line; (line = reader.readLine()) != null;)
			{
				int eq = line.indexOf('=');
				// eq > 0 skips lines without '=' and lines with an empty key. The value may be
				// empty or contain more '=' signs.
				if (eq > 0)
					values.put(line.substring(0, eq), line.substring(eq + 1));
			}
		}
		catch (Throwable e)
		{
			// Any failure, including one partway through reading, drops every value read so far
			// and skips the callback.
			return;
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
		// Posting to the main looper puts the callback on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (!GameSession.isStopped())
					callback.onValuesLoaded(values);
			}
		});
	}
}
