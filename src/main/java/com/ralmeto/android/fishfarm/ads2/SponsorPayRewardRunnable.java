/*
 * Runs on the menu's thread for a SponsorPay reward: grants the COWRY amount to the live game,
 * shows a popup with the formatted count and saves the game state. A failure part way through
 * leaves the earlier steps applied and is swallowed.
 */
package com.ralmeto.android.fishfarm.ads2;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class SponsorPayRewardRunnable implements Runnable {
	final SponsorPayCallback owner;

	private final int points;

	SponsorPayRewardRunnable(SponsorPayCallback owner, int points) {
		this.owner = owner;
		this.points = points;
	}

	@Override
	public final void run() {
		try {
			String str = "Offerwall earned Points: " + points;
			GameSession.grantCurrency(new Price(points, CurrencyType.COWRY));
			MessagePopup popup = new MessagePopup(GameSession.getActivityContext(), GameSession.getMenu(),
					TextFormatter.formatSingleCount(points));
			popup.show();
			GameSession.saveState(null);
		} catch (Throwable t) {

		}
	}
}
