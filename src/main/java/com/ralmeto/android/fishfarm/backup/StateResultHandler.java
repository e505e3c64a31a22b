/*
 * Applies a downloaded saved state once posted to the menu: it dismisses the progress dialog,
 * returns if the user cancelled, and for a successful download hands the bytes to
 * BackupManager.restoreBackup. Request errors are shown as they came; an empty payload or a failed
 * restore is shown as an application error with code 1.
 */
package com.ralmeto.android.fishfarm.backup;

import android.app.AlertDialog;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

final class StateResultHandler implements Runnable {

	final StateFetchTask owner;
	private final CancelFlag callback;
	private final BackupResult response;
	private final byte[] payload;
	private final String deviceId;
	private final ItemListener resultListener;
	private final boolean forceReload;
	private final AlertDialog dialog;
	
	StateResultHandler(StateFetchTask owner, AlertDialog dialog, CancelFlag callback, BackupResult result, byte[] payload, String deviceId, boolean forceReload, ItemListener resultListener) {
		this.owner = owner;
		this.dialog = dialog;
		this.callback = callback;
		this.response = result;
		this.payload = payload;
		this.deviceId = deviceId;
		this.forceReload = forceReload;
		this.resultListener = resultListener;
	}
	
	@Override
	public final void run() {
		if (GameSession.isStopped()) 
		{
			return;
		}
		try {
			dialog.dismiss();
		}
		catch (Throwable ex){}
		
		if (callback.cancelled) {
			return;
		}
		
		if (response.status == BackupStatus.SUCCESS) 
		{
			// A 200 response with an empty body reaches the else branch below and is reported the
			// same way as a failed restore.
			if (payload != null && payload.length > 0) 
			{
				if (BackupManager.restoreBackup(payload)) {
					BackupResult success = new BackupResult(BackupStatus.SUCCESS);
					BackupManager.showResultDialog(success, true);
					// After a successful restore the device id becomes the social account id, the
					// forceReload value is stored through setSoundFlag, milestones are refreshed,
					// and the listener is called with null.
					GameSession.getGame().setSocialAccountId(deviceId);
					GameSession.getGame().setSoundFlag(forceReload);
					GameSession.refreshMilestones();
					resultListener.onItemClick(null);
				}
				else
				{
					String message = GameSession.getActivityContext().getString(StringIds.applicationErrorMessage);
					BackupResult error = new BackupResult(BackupStatus.APPLICATION_ERROR, 1, message);
					BackupManager.showResultDialog(error, true);
				}
			}
			else 
			{
				String message = GameSession.getActivityContext().getString(StringIds.applicationErrorMessage);
				BackupResult error = new BackupResult(BackupStatus.APPLICATION_ERROR, 1, message);
				BackupManager.showResultDialog(error, true);
			} 
		} 
		else {
			BackupManager.showResultDialog(response, true);
			return;
		}
	}
}
