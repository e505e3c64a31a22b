/*
 * When clicked, closes the current menu screen unless the session is stopped. It sets the upgrades
 * screen to NONE and shows the info panels again.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.sound.PanelState;
import com.ralmeto.android.fishfarm.model.MenuAction;

final class CloseMenuListener implements View.OnClickListener {
	
	final GameMenu menu;
	
	CloseMenuListener(GameMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		if (!GameSession.isStopped()) {
			GameSession.getTasks();
			PanelState closed = PanelState.closed;
			GameSession.getGame().getUpgrades().setScreen(MenuAction.NONE);
			GameSession.getGame().getMenuState().setInfoPanelsShown(true);
		}
	}
}
