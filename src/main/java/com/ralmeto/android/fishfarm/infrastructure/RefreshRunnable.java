/*
 * Runnable that refreshes milestones through GameSession unless the session has stopped.
 */
package com.ralmeto.android.fishfarm.infrastructure;

final class RefreshRunnable implements Runnable {

	RefreshRunnable() {
		super();
	}

	@Override
	public final void run() {
		if (!GameSession.isStopped())
			GameSession.refreshMilestones();
	}
}
