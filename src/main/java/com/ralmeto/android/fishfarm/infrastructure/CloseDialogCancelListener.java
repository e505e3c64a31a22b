/*
 * Cancel listener that, when a dialog is cancelled, removes it from the session's dialog tracking
 * and does nothing else.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class CloseDialogCancelListener implements DialogInterface.OnCancelListener {

	CloseDialogCancelListener() {
		super();
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		GameSession.untrackDialog(dialog);
	}
}
