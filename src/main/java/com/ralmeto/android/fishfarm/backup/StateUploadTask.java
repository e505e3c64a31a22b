/*
 * Uploads a serialized game state for a device with a signed POST and reports the outcome. Checks
 * run in order: a null payload gives an application error with code 1, no network gives
 * NO_NETWORK, and only then is a backup event tracked and the request sent. Transport failures map
 * to the same -1, -2 and -3 codes as the restore fetches, and the result is posted to the menu as
 * an UploadResultHandler along with the current GameState.
 */
package com.ralmeto.android.fishfarm.backup;

import android.app.AlertDialog;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.network.Connectivity;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.state.GameState;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

final class StateUploadTask implements Runnable {
	final StateSaveSession owner;
	private final String deviceId;
	private final byte[] payload;
	private final ItemListener resultListener;
	private final boolean forceReload;
	private final AlertDialog dialog;
	
	StateUploadTask(StateSaveSession stateSaveSession, byte[] payload, String deviceId, AlertDialog dialog, boolean forceReload, ItemListener resultListener) {
		owner = stateSaveSession;
		this.payload = payload;
		this.dialog = dialog;
		this.deviceId = deviceId;
		this.forceReload = forceReload;
		this.resultListener = resultListener;
	}
	
	
	@Override
	public final void run() {
		if (GameSession.isStopped()) {
			return;
		}
		HttpURLConnection urlConnection = null; 
		BackupResult result = null;
		try
		{
			if (payload == null)
			{
				String message = GameSession.getActivityContext().getString(StringIds.applicationErrorMessage);
				result = new BackupResult(BackupStatus.APPLICATION_ERROR, 1, message);
				// Returning inside try still runs finally, which posts this result, so the caller
				// sees the error.
				return;
			}
			
			if (!Connectivity.isOnline()) {
				result = new BackupResult(BackupStatus.NO_NETWORK);
				return;
			}
			
			GameSession.getTasks();
			GameSession.getScoring();
			// The backup event is tracked before the request, so it is counted even when the
			// upload later fails.
			AnalyticsTracker.trackBackup();
			
			String resource = String.format("/REST/app/%s/device/%s/state",DefaultStrings.appId, deviceId);
			String signature = String.format("%s?signature=%s",resource, BackupManager.encodeKey(resource));
			URL url = new URL(DefaultStrings.serverUrl + signature);
			urlConnection = (HttpURLConnection)url.openConnection();
		    urlConnection.setConnectTimeout(10000);
	
		    // Fixed-length streaming sends the payload size as Content-Length, so the bytes
		    // written below must number exactly payload.length.
		    urlConnection.setFixedLengthStreamingMode(payload.length);
			urlConnection.setRequestProperty("Content-Type", "content/unknown");
			urlConnection.setRequestMethod("POST");
			// No response body is read; only the status line is used (input stays enabled, since the
			// status line is read through it).
			urlConnection.setDoOutput(true);
			
	        OutputStream bufferedOut = new BufferedOutputStream(urlConnection.getOutputStream());
	        bufferedOut.write(payload);
	        bufferedOut.flush();
	        // Closing the stream completes the request body; the status is read only after that.
	        bufferedOut.close();
	        
	        int statusCode = urlConnection.getResponseCode();
			String message = urlConnection.getResponseMessage();
			result = new BackupResult((statusCode == HttpURLConnection.HTTP_OK) ? BackupStatus.SUCCESS : BackupStatus.ERROR, statusCode, message);

	    }
		catch (IOException e) {
			String message = "Caught IOException while saving: " + e.getMessage();
			try {
				if (urlConnection != null) {
					int statusCode;
					if (e instanceof SocketTimeoutException) {
						message = GameSession.getGameContext().getAppContext().getString(StringIds.timeoutMessage);
						result = new BackupResult(BackupStatus.ERROR, -1, message);			
					} else {
						// For other IOExceptions the connection is asked for its status; if that
						// also throws, the -2 branch below applies.
						statusCode = urlConnection.getResponseCode();
						message = urlConnection.getResponseMessage();
						result = new BackupResult(BackupStatus.ERROR, statusCode, message);
					}
				} else {
					result = new BackupResult(BackupStatus.ERROR, -3);
				}
			}
			catch (IOException e1) {
				// When reading the status also fails, the -2 result carries the original
				// exception's message rather than a bare code.
				message = e.getMessage();
				result = new BackupResult(BackupStatus.ERROR, -2, message);
			}
		}
		finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			
			GameMenu menu = GameSession.getMenu();
			// The GameState captured here is the object the handler later updates, not one fetched
			// again when the handler runs.
			GameState state = GameSession.getGame();
			// without a result nothing is reported and any pending error is dropped
			if (result == null || menu == null || state == null) {
				return;
			}
			menu.post(new UploadResultHandler(this, dialog, result, state, deviceId, forceReload, resultListener));
		}
	}

}
