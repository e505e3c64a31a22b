/*
 * Cancel handler for the no-network dialog that OfferwallManager.showOfferwall builds; it only
 * removes the dialog from GameSession's tracked dialogs.
 */
package com.ralmeto.android.fishfarm.ads2;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class NoNetworkCancelListener implements DialogInterface.OnCancelListener {
	final OfferwallManager manager;

	NoNetworkCancelListener(OfferwallManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		GameSession.untrackDialog(dialog);
	}
}
