/*
 * Runnable that asks GameSession to reload when run. It skips stopped sessions and discards any
 * Throwable the reload throws.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class ReloadRunnable implements Runnable {
	final GameMenu menu;

	ReloadRunnable(GameMenu menu) {
		this.menu = menu;
	}

	public final void run() {
		if (GameSession.isStopped() == true)
			return;
		try {
			GameSession.reload();
		} catch (Throwable t) {
		}
	}
}
