/*
 * Negative button of the restore confirmation dialog; it stops tracking the dialog and does
 * nothing else, so local state is left untouched and no load follows.
 */
package com.ralmeto.android.fishfarm.backup;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final MetaResultHandler owner;

	DismissClickListener(MetaResultHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameSession.untrackDialog(dialog);
	}
}
