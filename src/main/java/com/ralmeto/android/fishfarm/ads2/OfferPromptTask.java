/*
 * Posted to the menu by OfferwallManager, it asks the player whether to open the offerwall.
 * Accepting opens it through PromoAcceptListener; declining runs the given follow-up task through
 * PromoDeclineListener.
 */
package com.ralmeto.android.fishfarm.ads2;

import android.app.AlertDialog;

import com.ralmeto.android.fishfarm.R;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class OfferPromptTask implements Runnable {
	final OfferwallManager manager;

	private final Runnable onDecline;

	OfferPromptTask(OfferwallManager manager, Runnable onDecline) {
		this.manager = manager;
		this.onDecline = onDecline;
	}

	@Override
	public final void run() {
		// A stopped session gets no dialog, so in that case the decline task never runs either.
		if (!GameSession.isStopped()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(GameSession.getActivityContext());
			builder.setMessage(GameSession.getGameContext().getResources().getString(R.string.offerwall_promo_message));
			builder.setTitle(R.string.app_name);
			builder.setPositiveButton(GameSession.getGameContext().getResources()
					.getString(R.string.offerwall_promo_yes), new PromoAcceptListener(this.manager));
			builder.setNegativeButton(GameSession.getGameContext().getResources().getString(R.string.offerwall_promo_no), new PromoDeclineListener(this.manager, this.onDecline));
			AlertDialog dialog = builder.show();
			// Tracked here so that either button's listener can untrack it when pressed.
			GameSession.trackDialog(dialog);
		}
	}
}
