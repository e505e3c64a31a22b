/*
 * Button listener for the save-error alert's OK button; it keeps the callback that built the alert
 * and untracks the dialog when pressed.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class ErrorAlertOkListener implements DialogInterface.OnClickListener {

	final ErrorAlertCallback parent;

	ErrorAlertOkListener(final ErrorAlertCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		GameSession.untrackDialog(dialog);
	}
}
