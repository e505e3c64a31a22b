/*
 * Positive button of the offerwall prompt: opens the offerwall through the manager, then removes
 * the dialog from GameSession's tracking.
 */
package com.ralmeto.android.fishfarm.ads2;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class PromoAcceptListener implements DialogInterface.OnClickListener {
	final OfferwallManager manager;

	PromoAcceptListener(OfferwallManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.manager.showOfferwall();
		GameSession.untrackDialog(dialog);
	}
}
