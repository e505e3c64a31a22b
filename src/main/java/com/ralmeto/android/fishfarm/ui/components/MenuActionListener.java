/*
 * When clicked, unless the session is stopped, clears the selected fish, runs the menu's close
 * listener with the same view, and then shows the info panels.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class MenuActionListener implements View.OnClickListener {
	
	final GameMenu menu;
	
	MenuActionListener(GameMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		if (!GameSession.isStopped()) {
			GameSession.getGame().setSelectedFish((Fish) null);
			menu.closeMenuListener.onClick(view);
			GameSession.getGame().getMenuState().setInfoPanelsShown(true);
		}
	}
}
