/*
 * Click handler that flips the menu screen between the full menu and the menu button, then shows
 * the info panels. Clicks are ignored once the session stops.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuState;

final class MenuSwapClickListener implements View.OnClickListener {
	final GameMenu menu;

	MenuSwapClickListener(GameMenu menu) {
		this.menu = menu;
	}

	public final void onClick(View view) {
		if (GameSession.isStopped() == true)
			return;
		// NOTHING_SHOWN and MENUBUTTON_SHOWN both go to MENU_SHOWN, while MENU_SHOWN goes back to
		// MENUBUTTON_SHOWN.
		switch (GameSession.getGame().getMenuState().getScreen()) {
		case NOTHING_SHOWN:
			GameSession.getGame().getMenuState()
					.setScreen( MenuState.MENU_SHOWN);
			break;
		case MENUBUTTON_SHOWN:
			GameSession.getGame().getMenuState()
					.setScreen( MenuState.MENU_SHOWN);
			break;
		case MENU_SHOWN:
			GameSession.getGame().getMenuState()
					.setScreen( MenuState.MENUBUTTON_SHOWN);
		}
		GameSession.getGame().getMenuState().setInfoPanelsShown( true);
	}
}
