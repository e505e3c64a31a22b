/*
 * Handles the progress dialog's cancel button by setting the shared cancel flag and showing a
 * cancelled result dialog.
 */
package com.ralmeto.android.fishfarm.backup;

import android.content.DialogInterface;

final class CancelBackupListener implements DialogInterface.OnClickListener
{
	private final CancelFlag cancelFlag;
	final RestoreController parent;

	CancelBackupListener(RestoreController restoreController, CancelFlag flag)
	{
		this.parent = restoreController;
		this.cancelFlag = flag;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Setting the flag is the only signal sent here; startSync gave the same object to the
		// fetch task.
		cancelFlag.cancelled = true;
        BackupManager.showResultDialog(new BackupResult(BackupStatus.CANCELLED), true);
	}

}
