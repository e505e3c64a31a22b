package com.ralmeto.android.fishfarm.ads2;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Offers the companion app through the session's offer dialog; the wrapped task runs when the
 * player declines.
 */
final class ThrottledTask implements Runnable {
	final Throttle throttle;

	private final Runnable task;

	ThrottledTask(Throttle throttle, Runnable task) {
		this.throttle = throttle;
		this.task = task;
	}

	@Override
	public final void run() {
		// Does nothing once the session has stopped.
		if (!GameSession.isStopped()) {
			// The task is handed to the dialog here, not run. It runs only if the player declines
			// the offer.
			GameSession.showPurchaseDialog(this.task);
		}
	}
}
