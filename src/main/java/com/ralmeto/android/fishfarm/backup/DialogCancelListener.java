/*
 * Back-press handler for the restore confirmation dialog; it only removes the dialog from session
 * tracking, so the restore simply ends there.
 */
package com.ralmeto.android.fishfarm.backup;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final MetaResultHandler owner;

	DialogCancelListener(MetaResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		GameSession.untrackDialog(dialog);
	}
}
