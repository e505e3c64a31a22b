/*
 * Click handler that refreshes the menu and calls GameMenu.toggleActionsMenu only while MENU_SHOWN
 * is the screen. It then shows the info panels and plays the button sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuState;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class MenuToggleClickListener implements View.OnClickListener {
	final GameMenu menu;

	MenuToggleClickListener(GameMenu menu) {
		this.menu = menu;
	}

	public final void onClick(View view) {
		if (GameSession.isStopped() == true)
			return;
		// This runs before the state is read, so the collapse acts on a refreshed menu.
		this.menu.refreshIfMenuShown();
		MenuState menuState = GameSession.getGame().getMenuState()
				.getScreen();
		// On the other screens, only the info panels and the sound change.
		if (menuState == MenuState.MENU_SHOWN )
			GameMenu.toggleActionsMenu(this.menu);
		GameSession.getGame().getMenuState().setInfoPanelsShown( true);
		GameSession.getWallet().playSound( SoundEffect.BUTTON);
	}
}
