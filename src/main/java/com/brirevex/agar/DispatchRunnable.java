/*
 * Uploads queued analytics events to the server in one JSON POST and removes them once the server
 * answers 200. It reads up to the dispatch limit of rows from the event table in id order. It
 * wraps them under an "events" key together with any super-properties and streams the UTF-8 body
 * in 1024-byte chunks. On any failure, or when networking is not permitted, it reschedules itself
 * on the background thread at three times the normal dispatch interval. The connection, events
 * array and byte counters are fields so toString can report progress from another thread.
 */
package com.brirevex.agar;

import android.database.Cursor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class DispatchRunnable implements Runnable {
	HttpURLConnection connection = null;
	JSONArray events = null;

	@Override
	public final void run() {
		// Cleared only after a 200 response and the delete; while true, the dispatch is
		// rescheduled after the finally block, including when networking is off.
		boolean backoff = true;
		try {
			if (Agar.mNetworkingPermitted) {				
				connection = Downloader.getConnectionFor(Analytics.SALMIAKKI_URL);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				SalmiakkiClient.openDatabase();
				final Cursor cursor = SalmiakkiClient.db.query("event",
						new String[] {"id", "json_text"}, null, null, null, null, "id ASC",
						Integer.toString(Analytics.SALMIAKKI_MAX_DISPATCH));
				// Highest id read; rows come in ascending id order, so deleting id<=maxId removes
				// the rows that were sent. With no rows it stays -1 and the delete removes
				// nothing.
				long maxId = -1;
				final JSONObject wrapper = new JSONObject();
				events = new JSONArray();
				while (cursor.moveToNext()) {
					maxId = cursor.getLong(0);
					events.put(new JSONObject(cursor.getString(1)));
				}
				wrapper.put("events", events);
				events = null;
				if (SalmiakkiClient.superproperties != null)
					for (Iterator<String> keys = SalmiakkiClient.superproperties.keys(); keys.hasNext(); ) {
						String key = keys.next();
						wrapper.put(key, SalmiakkiClient.superproperties.get(key));
					}
				final byte[] bytes = wrapper.toString().getBytes("UTF-8");
				// A fixed length sends the known body size as Content-Length instead of chunking
				// the request.
				connection.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = connection.getOutputStream();
				bytestosend = bytes.length;
				// A 2500-byte body goes out as 1024, 1024 and 452 bytes, with the networking flag
				// checked before each chunk.
				for (int i = 0; i < bytes.length; i += 1024) {
					if (!Agar.mNetworkingPermitted) {
						throw new Exception("networking no longer permitted");
					}
					out.write(bytes, i, Math.min(1024, bytes.length - i));
					bytessent += Math.min(1024, bytes.length - i);
				}
				int response = connection.getResponseCode();
				if (response != 200) 
					throw new IOException(String.format("Salmiakki got http code %s, expected 200", Integer.toString(response)));
				// Reached only after a 200 response, so rows from a failed send stay for the next
				// attempt.
				SalmiakkiClient.db.delete("event", "id<=" + Long.toString(maxId), null);
				backoff = false;
			}
		} catch (final Exception e) {
			if (e instanceof IOException)
				Agar.LogDebug("Salmiakki dispatcher %s", e.toString());
			else Agar.LogDebug("Salmiakki dispatcher", e);
		} finally {
			if (connection != null)
				connection.disconnect();
			SalmiakkiClient.closeDatabase();
		}
		// retry later when not sent
		if (backoff) 
			SlowOperations.call(SalmiakkiClient.dispatch, (int)(3*Agar.timeTransform(Analytics.ANALYTICS_DISPATCH_INTERVAL)), 
				true);
	}
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Dispatching analytics");
		if (connection != null) {
			sb.append(" (Connected)");
			if (events != null) {
				sb.append(" " + Integer.toString(events.length()) + " events");
				if (bytestosend != 0)
					sb.append(" " + Integer.toString(bytessent) + "/" + Integer.toString(bytestosend) + " bytes sent");
			}
		}
		return sb.toString();
	}
	int bytessent;
	int bytestosend;
}
