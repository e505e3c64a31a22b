/*
 * Button listener for a dialog; any button, whatever its which value, only removes the dialog from
 * the session's dialog tracking.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener {

	CloseDialogClickListener() {
		super();
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		GameSession.untrackDialog(dialog);
	}
}
