/*
 * Shows the upload result on the menu after dismissing the progress dialog, passing false to
 * showResultDialog where the restore handlers pass true. There is no cancel flag here, so every
 * posted result is shown.
 */
package com.ralmeto.android.fishfarm.backup;

import android.app.AlertDialog;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.state.GameState;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

final class UploadResultHandler implements Runnable {

	final StateUploadTask owner;
	private final BackupResult response;
	private final String deviceId;
	private final GameState state;
	private final ItemListener resultListener;
	private final boolean forceReload;
	private final AlertDialog dialog;
	
	UploadResultHandler(StateUploadTask owner, AlertDialog dialog, BackupResult result, GameState state, String deviceId, boolean forceReload, ItemListener resultListener) {
		this.owner = owner;
		this.dialog = dialog;
		this.response = result;
		this.state = state;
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
		catch (Throwable ex) {}
		
		BackupManager.showResultDialog(response, false);
		// On success the GameState captured by the upload task gets the device id and flag,
		// milestones are refreshed, and the listener is called with null.
		if (response.status == BackupStatus.SUCCESS) {
			state.setSocialAccountId(deviceId);
			state.setSoundFlag(forceReload);
			GameSession.refreshMilestones();
			resultListener.onItemClick(null);
		}
	}
}
