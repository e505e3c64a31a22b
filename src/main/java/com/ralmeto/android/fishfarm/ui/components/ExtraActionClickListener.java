/*
 * Click handler that pauses the game session through GameSession.onPause, and ignores clicks once
 * the session is stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class ExtraActionClickListener implements View.OnClickListener {
	final GameMenu menu;

	ExtraActionClickListener(GameMenu menu) {
		this.menu = menu;
	}

	public final void onClick(View view) {
		if (GameSession.isStopped() == true)
			return;

		GameSession.onPause();
	}
}
