/*
 * Toggles the edit-fish action on the game menu unless the session is stopped. It then sets the
 * info panels shown and plays the button sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.FishAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.sound.ScreenId;

final class EditFishClickListener implements View.OnClickListener {
	final GameMenu menu;

	EditFishClickListener(final GameMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		// A stopped session makes the click a no-op, so none of the steps below run.
		if (GameSession.isStopped()) {
			return;
		}

		GameMenu.toggleFishAction(this.menu, FishAction.EDIT_FISH);
		GameSession.getGame().getMenuState().setInfoPanelsShown(true);
		GameSession.getWallet().playSound(SoundEffect.BUTTON);
		GameSession.getTasks();
		ScreenId editFish = ScreenId.editFish;
	}
}
