/*
 * Runnable that sets the game's menu screen to NOTHING_SHOWN when run, and returns without change
 * once the game session has stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuState;

final class MenuHideRunnable implements Runnable {
	final GameMenu menu;

	MenuHideRunnable(GameMenu menu) {
		this.menu = menu;
	}

	public final void run() {
		if (GameSession.isStopped() == true)
			return;
		GameSession.getGame().getMenuState()
				.setScreen( MenuState.NOTHING_SHOWN);
	}
}
