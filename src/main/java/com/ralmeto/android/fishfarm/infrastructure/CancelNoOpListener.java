/*
 * Cancel listener whose only action is to remove the cancelled dialog from the session's dialog
 * tracking.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class CancelNoOpListener implements DialogInterface.OnCancelListener {

	CancelNoOpListener() {
		super();
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		GameSession.untrackDialog(dialog);
	}
}
