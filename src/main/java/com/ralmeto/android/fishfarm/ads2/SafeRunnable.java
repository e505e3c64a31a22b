/*
 * Posted for the banner promotion. Unless the session has stopped, it hands the wrapped task to
 * GameSession.showRetryDialog.
 */
package com.ralmeto.android.fishfarm.ads2;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SafeRunnable implements Runnable {
	final TimestampHolder holder;

	private final Runnable task;

	SafeRunnable(TimestampHolder holder, Runnable task) {
		this.holder = holder;
		this.task = task;
	}

	@Override
	public final void run() {
		if (!GameSession.isStopped()) {
			GameSession.showRetryDialog(this.task);
		}
	}
}
