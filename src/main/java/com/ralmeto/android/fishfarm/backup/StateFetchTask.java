/*
 * Second step of a restore: a signed GET of the device's full saved state, read as raw bytes.
 * Errors map to BackupResult codes as in the metadata fetch, and the outcome is posted to the menu
 * as a StateResultHandler with the bytes, dialog, cancel flag and caller settings.
 */
package com.ralmeto.android.fishfarm.backup;

import android.app.AlertDialog;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.network.Connectivity;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

final class StateFetchTask implements Runnable {
	
	final RestoreController owner;
	private final String deviceId;
	private final AlertDialog dialog;
	private final CancelFlag callback;
	private final ItemListener resultListener;
	private final boolean forceReload;
	
	StateFetchTask(RestoreController owner, String deviceId, AlertDialog dialog, CancelFlag callback, boolean forceReload, ItemListener resultListener) {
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
		// Starts as an empty array, so every failure path hands the handler a zero-length payload
		// rather than null.
		byte[] response = new byte[0];
		HttpURLConnection urlConnection = null; 
		try
		{
			if (!Connectivity.isOnline()) {
				result = new BackupResult(BackupStatus.NO_NETWORK);
				// The finally block still runs and posts this NO_NETWORK result.
				return;
			}
			
			// Same path as the metadata request without the trailing /meta, for example
			// /REST/app/A/device/D/state, signed over the bare path.
			String resource = String.format("/REST/app/%s/device/%s/state",DefaultStrings.appId, deviceId);
			String signature = String.format("%s?signature=%s",resource, BackupManager.encodeKey(resource));
			URL url = new URL(DefaultStrings.serverUrl + signature);
			urlConnection = (HttpURLConnection)url.openConnection();
		    urlConnection.setConnectTimeout(10000);
	
		    // The whole body is read before the status, so an error status surfaces as an
		    // IOException from getInputStream and is handled in the catch.
		    response = BackupManager.readAllBytes(new BufferedInputStream(urlConnection.getInputStream()));
	    
		    int statusCode = urlConnection.getResponseCode();
			String message = urlConnection.getResponseMessage();
			result = new BackupResult((statusCode == HttpURLConnection.HTTP_OK) ? BackupStatus.SUCCESS : BackupStatus.ERROR, statusCode, message);
	    }
		catch (IOException e) {
			try {
				if (urlConnection != null) {
					String message;
					// -1 marks a timeout, -2 a failure to read the status after an error, -3 an
					// exception before any connection existed.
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
			
			// Posting here depends only on a menu being present; the handler checks the stopped
			// session itself before doing anything.
			GameMenu menu = GameSession.getMenu();
			if (menu != null) {
				menu.post(new StateResultHandler(this, dialog, callback, result, response, deviceId, forceReload, resultListener));
			}
		}
	}
}
