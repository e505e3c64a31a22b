/*
 * Runs on the menu's thread for a Tapjoy reward while the session is live: grants the COWRY
 * amount, shows a popup with the formatted count and saves the game state. Any failure is
 * swallowed after whichever steps already ran.
 */
package com.ralmeto.android.fishfarm.ads2;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class TapjoyRewardRunnable implements Runnable {
	final EarnedPointsListener listener;

	private final int points;

	TapjoyRewardRunnable(EarnedPointsListener listener, int points) {
		this.listener = listener;
		this.points = points;
	}

	@Override
	public final void run() {
		try {
			String str = "Offerwall earned Points: " + points + " (manager is running)";
			GameSession.grantCurrency(new Price(points, CurrencyType.COWRY));
			MessagePopup popup = new MessagePopup(GameSession.getActivityContext(), GameSession.getMenu(),
					TextFormatter.formatSingleCount(points));
			popup.show();
			GameSession.saveState(null);
		} catch (Throwable t) {
		}
	}
}
