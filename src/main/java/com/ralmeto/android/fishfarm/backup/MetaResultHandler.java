/*
 * Handles the metadata result once posted to the menu: it dismisses the progress dialog, drops the
 * result if the user cancelled, and otherwise either asks the user to confirm the restore or
 * proceeds directly. A non-success result is shown in the standard result dialog instead.
 */
package com.ralmeto.android.fishfarm.backup;

import android.app.AlertDialog;
import android.content.Context;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.util.Strings;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

final class MetaResultHandler implements Runnable{

	final MetaFetchTask owner;
	private final CancelFlag callback;
	private final BackupResult response;
	private final String responseBody;
	private final String deviceId;
	private final ItemListener resultListener;
	private final AlertDialog dialog;
	private final boolean forceReload;
	
	MetaResultHandler(MetaFetchTask owner, AlertDialog dialog, CancelFlag callback, BackupResult result, String responseBody, String deviceId, ItemListener resultListener, boolean forceReload) {
		this.owner = owner;
		this.dialog = dialog;
		this.callback = callback;
		this.response = result;
		this.responseBody = responseBody;
		this.deviceId = deviceId;
		this.resultListener = resultListener;
		this.forceReload = forceReload;		
	}
	
	@Override
	public final void run() {
		if (GameSession.isStopped()) 
		{
			return;
		}
		try {
			// Any failure while dismissing, for example a dialog already gone, is ignored so the
			// result is still handled.
			dialog.dismiss();
		}
		catch (Throwable ex) {}
		
		// The cancel button sets this flag; checking it after the dismiss keeps the progress
		// dialog closed even when the result is dropped.
		if (callback.cancelled) {
			return;
		}
		
		if (response.status == BackupStatus.SUCCESS) 
		{
			// A non-empty timestamp from the meta body is inserted into the confirmation text; the
			// confirm button clears local state before loading.
			String timestamp = RestoreController.parseTimestamp(responseBody);
			if (!Strings.isEmpty(timestamp)) {
				Context context = GameSession.getActivityContext();
				String message = String.format(context.getString(StringIds.restoreConfirmFormat), timestamp);
				GameSession.trackDialog(new AlertDialog.Builder(GameSession.getActivityContext())
					.setMessage(message)
					.setTitle(StringIds.restoreConfirmTitle)
					.setPositiveButton(StringIds.confirmLabel, new ConfirmClickListener2(this, responseBody, deviceId, resultListener, forceReload))
					.setNegativeButton(StringIds.cancelLabel, new DismissClickListener(this))
					.setOnCancelListener(new DialogCancelListener(this))
					.show());
			} 
			else {
				// Without a timestamp the restore goes straight to the controller's load, skipping
				// both the confirmation and the local-state clear.
				owner.owner.load(deviceId, resultListener, forceReload);
			}
			
		} 
		else {
			BackupManager.showResultDialog(response, true);
			return;
		}
	}
}
