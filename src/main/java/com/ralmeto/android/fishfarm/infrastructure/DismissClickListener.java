/*
 * Button listener that, for any button pressed, removes the dialog from the session's dialog
 * tracking and does nothing more.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	DismissClickListener() {
		super();
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		GameSession.untrackDialog(dialog);
	}
}
