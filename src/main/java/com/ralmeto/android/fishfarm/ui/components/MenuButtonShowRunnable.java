/*
 * Runnable that switches the game's menu screen to MENUBUTTON_SHOWN when run, doing nothing if the
 * game session has already stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuState;

final class MenuButtonShowRunnable implements Runnable {
	final GameMenu menu;

	MenuButtonShowRunnable(GameMenu menu) {
		this.menu = menu;
	}

	public final void run() {
		if (GameSession.isStopped() == true)
			return;
		GameSession.getGame().getMenuState().setScreen( MenuState.MENUBUTTON_SHOWN);
	}
}
