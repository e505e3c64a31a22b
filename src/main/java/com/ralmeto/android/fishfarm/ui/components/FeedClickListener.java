/*
 * Toggles the feed action on the game menu, shows the info panels and plays the button sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.FishAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class FeedClickListener implements View.OnClickListener {
	final GameMenu menu;

	FeedClickListener(final GameMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		// Does nothing at all while the session is stopped.
		if (GameSession.isStopped()) {
			return;
		}

		GameMenu.toggleFishAction(this.menu, FishAction.FEED);
		GameSession.getGame().getMenuState().setInfoPanelsShown(true);
		GameSession.getWallet().playSound(SoundEffect.BUTTON);
	}
}
