package com.ralmeto.android.fishfarm.infrastructure;

/**
 * Shows the companion app reward dialog, unless the session has stopped meanwhile.
 */
final class ShowCompanionRewardRunnable implements Runnable {

	ShowCompanionRewardRunnable() {
		super();
	}

	@Override
	public final void run() {
		// The runnable can run after the session has stopped; then no dialog is shown.
		if (!GameSession.isStopped()) {
			GameSession.showCompanionRewardDialog();
		}
	}
}
