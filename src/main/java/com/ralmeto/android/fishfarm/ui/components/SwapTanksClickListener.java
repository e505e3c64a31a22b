/*
 * Click handler that sets the upgrades screen to SWAP_TANKS, refreshes the menu if it is shown,
 * shows the info panels and plays the button sound. Clicks after the session stops are ignored.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.sound.ScreenId;

final class SwapTanksClickListener implements View.OnClickListener {
	final GameMenu menu;

	SwapTanksClickListener(GameMenu menu) {
		this.menu = menu;
	}

	public final void onClick(View view) {
		if (GameSession.isStopped() == true)
			return;
		GameSession.getGame().getUpgrades().setScreen( MenuAction.SWAP_TANKS);
		// Runs after the screen is set, so any refresh it does already has SWAP_TANKS in place.
		this.menu.refreshIfMenuShown();
		GameSession.getGame().getMenuState().setInfoPanelsShown( true);
		GameSession.getWallet().playSound( SoundEffect.BUTTON);
		GameSession.getTasks();
		ScreenId screenId = ScreenId.swap;
		
		
	}
}
