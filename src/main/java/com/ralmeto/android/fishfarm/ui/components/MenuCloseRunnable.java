/*
 * Runnable that hides the info panels in the game's menu state, unless the game session is stopped
 * when it runs.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class MenuCloseRunnable implements Runnable {
	final GameMenu menu;

	MenuCloseRunnable(GameMenu menu) {
		this.menu = menu;
	}

	public final void run() {
		if (GameSession.isStopped() == true)
			return;
		GameSession.getGame().getMenuState().setInfoPanelsShown( false);
	}
}
