/*
 * OK-button handler for the no-network dialog from OfferwallManager.showOfferwall; like the cancel
 * path, it only removes the dialog from GameSession's tracking.
 */
package com.ralmeto.android.fishfarm.ads2;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class NoNetworkOkListener implements DialogInterface.OnClickListener {
	final OfferwallManager manager;

	NoNetworkOkListener(OfferwallManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GameSession.untrackDialog(dialog);
	}
}
