/*
 * Handles a dialog button whose only job is to close it. It untracks the dialog from the session;
 * the AlertDialog closes itself after any button press.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
	final TanksIndividualClickListener	owner;

	DismissDialogListener(final TanksIndividualClickListener tanksIndividualClickListener)
	{
		this.owner = tanksIndividualClickListener;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		GameSession.untrackDialog(dialog);
	}
}
