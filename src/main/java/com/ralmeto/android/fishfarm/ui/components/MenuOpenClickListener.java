/*
 * Click handler that clears the selected decoration, puts the menu screen at MENUBUTTON_SHOWN and
 * shows the info panels. A stopped session ignores the click.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuState;

final class MenuOpenClickListener implements View.OnClickListener {
	final GameMenu menu;

	MenuOpenClickListener(GameMenu menu) {
		this.menu = menu;
	}

	public final void onClick(View view) {
		if (GameSession.isStopped() == true)
			return;
		GameSession.getGame().setSelectedDecoration( (FishState) null);
		// Each of the three handled screens maps to MENUBUTTON_SHOWN, so MENU_SHOWN also drops
		// back to it. Any other screen value is left as it is, though the info panels are still
		// shown.
		switch (GameSession.getGame().getMenuState().getScreen()) {
		case NOTHING_SHOWN:
			GameSession.getGame().getMenuState()
					.setScreen( MenuState.MENUBUTTON_SHOWN);
			break;
		case MENUBUTTON_SHOWN:
			GameSession.getGame().getMenuState()
					.setScreen( MenuState.MENUBUTTON_SHOWN);
			break;
		case MENU_SHOWN:
			GameSession.getGame().getMenuState()
					.setScreen( MenuState.MENUBUTTON_SHOWN);
			break;
		}
		GameSession.getGame().getMenuState().setInfoPanelsShown( true);
	}
}
