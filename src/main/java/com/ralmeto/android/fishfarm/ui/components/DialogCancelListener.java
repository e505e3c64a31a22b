/*
 * Removes a dialog from the session's dialog tracking when the user cancels it, for example by
 * pressing back, so the session no longer holds it as open.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final TanksIndividualClickListener	owner;

	DialogCancelListener(final TanksIndividualClickListener tanksIndividualClickListener)
	{
		this.owner = tanksIndividualClickListener;
	}

	@Override
	public final void onCancel(final DialogInterface dialog)
	{
		GameSession.untrackDialog(dialog);
	}
}
