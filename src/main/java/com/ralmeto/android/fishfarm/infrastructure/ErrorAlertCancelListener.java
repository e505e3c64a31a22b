/*
 * Cancel listener for the save-error alert; it keeps a reference to the callback that built the
 * alert and, on cancel, untracks the dialog.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class ErrorAlertCancelListener implements DialogInterface.OnCancelListener {

	final ErrorAlertCallback parent;

	ErrorAlertCancelListener(final ErrorAlertCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		GameSession.untrackDialog(dialog);
	}
}
