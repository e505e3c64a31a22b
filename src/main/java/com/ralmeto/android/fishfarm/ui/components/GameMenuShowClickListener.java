/*
 * Reacts to a menu click while the session runs: closes any tip, toggles the achievements menu
 * only when the menu screen is shown, then marks info panels shown and plays the button sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuState;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class GameMenuShowClickListener implements View.OnClickListener {
	
	final GameMenu menu;
	
	
	GameMenuShowClickListener(final GameMenu menu) {
		this.menu = menu;
	}
	
	@Override
	public final void onClick(View v) {
		if (!GameSession.isStopped()) {
			this.menu.hideTip();

			if (GameSession.getGame().getMenuState().getScreen() == MenuState.MENU_SHOWN) {
				GameMenu.toggleAchievementsMenu(this.menu);
			}

			GameSession.getGame().getMenuState().setInfoPanelsShown(true);
			GameSession.getWallet().playSound(SoundEffect.BUTTON);
		}
	}

}
