/*
 * Button listener that switches full notifications off on the game, removes the dialog from the
 * session's tracking, and then runs onDone when it is non-null.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class HandlerDismissListener implements DialogInterface.OnClickListener {

	private final Runnable onDone;

	HandlerDismissListener(final Runnable onDone) {
		super();
		this.onDone = onDone;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		GameSession.getGame().setFullNotifications(false);

		GameSession.untrackDialog(dialog);
		if (onDone != null)
			onDone.run();
	}
}
