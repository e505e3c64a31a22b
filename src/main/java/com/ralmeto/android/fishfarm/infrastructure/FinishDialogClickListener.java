/*
 * Button listener that sets the game's install state to finished, removes the dialog from the
 * session's tracking, then runs the optional onDone action when one was given.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.state.InstallState;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {

	private final Runnable onDone;

	FinishDialogClickListener(final Runnable onDone) {
		super();
		this.onDone = onDone;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		GameSession.getGame().setSfxFormat(InstallState.finished);
		GameSession.untrackDialog(dialog);
		if (onDone != null)
			onDone.run();
	}
}
