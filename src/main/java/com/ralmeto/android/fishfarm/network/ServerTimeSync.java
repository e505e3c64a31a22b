package com.ralmeto.android.fishfarm.network;

import android.os.AsyncTask;

import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the game's time server for the current time (milliseconds) and hands it to ServerClock.
 * When the server can't be reached the clock is enabled without a sync, so game time still runs.
 */
public final class ServerTimeSync extends AsyncTask<Void, Void, Long>
{
	@Override
	protected Long doInBackground(Void... params)
	{
		HttpURLConnection connection = null;
		try
		{
			// When offline, no request is made. The null result makes onPostExecute enable the
			// clock without a sync.
			if (!Connectivity.isOnline())
				return null;
			connection = (HttpURLConnection) new URL(DefaultStrings.serverUrl + "/REST/time").openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			// The first line must be a plain millisecond count. A missing line or a non-number
			// ends up in the catch and returns null.
			return Long.parseLong(reader.readLine().trim());
		}
		catch (Throwable e)
		{
			return null;
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}

	@Override
	protected void onPostExecute(Long serverTime)
	{
		// This runs on the main thread. A stopped session gets no clock change at all.
		if (GameSession.isStopped())
			return;
		if (serverTime != null)
			ServerClock.syncServerTime(serverTime);
		else
			ServerClock.enable();
	}
}
