/*
 * Cancel button of a restore in progress: it raises the shared cancel flag so result handlers drop
 * any late fetch result, then shows a cancelled result dialog.
 */
package com.ralmeto.android.fishfarm.backup;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {

	final RestoreController owner;
	private final CancelFlag callback;

	CancelClickListener2(RestoreController owner, CancelFlag callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		callback.cancelled = true;
		BackupResult result = new BackupResult(BackupStatus.CANCELLED);
		BackupManager.showResultDialog(result, true);
	}
};
