/*
 * First step of a restore: a signed GET of the device's saved-state metadata, keeping only the
 * first line of the body. Each outcome becomes a BackupResult and, unless the session has stopped,
 * is posted to the menu as a MetaResultHandler together with the progress dialog, cancel flag and
 * caller settings, so the result is handled there.
 */
package com.ralmeto.android.fishfarm.backup;

import android.app.AlertDialog;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.network.Connectivity;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

final class MetaFetchTask implements Runnable {

	final RestoreController owner;
	private final String deviceId;
	private final AlertDialog dialog;
	private final CancelFlag callback;
	private final ItemListener resultListener;
	private final boolean forceReload;
	
	MetaFetchTask(RestoreController owner, String deviceId, AlertDialog dialog, CancelFlag callback, ItemListener resultListener, boolean forceReload) {
		this.owner = owner;
		this.deviceId = deviceId;
		this.dialog = dialog;
		this.callback = callback;
		this.resultListener = resultListener;
		this.forceReload = forceReload;
	}
	
	@Override
	public final void run() {
		if (GameSession.isStopped()) {
			return;
		}
		BackupResult result = null;
		// Stays empty on failure paths; on success it holds the first line, or null for an empty
		// body, since readLine returns null at end of stream.
		String response = "";
		
		HttpURLConnection urlConnection = null; 
		try
		{
			if (!Connectivity.isOnline()) {
				result = new BackupResult(BackupStatus.NO_NETWORK);
				// The finally block still runs and posts this NO_NETWORK result.
				return;
			}
			
			// For app id A and device D the path is /REST/app/A/device/D/state/meta; it is signed
			// on its own, then appended to serverUrl with the signature query.
			String resource = String.format("/REST/app/%s/device/%s/state/meta",DefaultStrings.appId, deviceId);
			String signature = String.format("%s?signature=%s",resource, BackupManager.encodeKey(resource));
			URL url = new URL(DefaultStrings.serverUrl + signature);
			urlConnection = (HttpURLConnection)url.openConnection();
		    urlConnection.setConnectTimeout(10000);
	
		    // getInputStream throws IOException for error statuses such as 404, so those cases
		    // reach the catch block, which reads the status there.
		    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
		    BufferedReader r = new BufferedReader(new InputStreamReader(in));
		    response = r.readLine();
		    int statusCode = urlConnection.getResponseCode();
			String message = urlConnection.getResponseMessage();
			// Only 200 is success; any other status, such as 204, becomes ERROR with its code and
			// message.
			result = new BackupResult((statusCode == HttpURLConnection.HTTP_OK) ? BackupStatus.SUCCESS : BackupStatus.ERROR, statusCode, message);
	    }
		catch (IOException e) {
			try {
				if (urlConnection != null) {
					String message;
					// Codes: -1 for a timeout with a localized message, -2 when the status cannot
					// be read after the error, -3 when no connection object was created.
					if (e instanceof SocketTimeoutException) {
						message = GameSession.getGameContext().getAppContext().getString(StringIds.timeoutMessage);
						result = new BackupResult(BackupStatus.ERROR, -1, message);						
					} else {
						int statusCode = urlConnection.getResponseCode();
						message = urlConnection.getResponseMessage();
						result = new BackupResult(BackupStatus.ERROR, statusCode, message);
					}
				} else {
					result = new BackupResult(BackupStatus.ERROR, -3);
				}
			}
			catch (IOException e1) {
				result = new BackupResult(BackupStatus.ERROR, -2);
			}
		}
		finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			// a stopped session gets no result and any pending error is dropped
			if (GameSession.isStopped()) {
				return;
			}
			GameSession.getMenu().post(new MetaResultHandler(this, dialog, callback, result, response, deviceId, resultListener, forceReload));
		}
	}

}
