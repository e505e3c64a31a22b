/*
 * Handles the release button of the fish editor. It takes the fish out of the currently selected
 * aquarium, shows a popup whose message depends on whether the fish was unhappy, passes the click
 * on to the owner's item listener and plays the button sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class ActionClickListener implements View.OnClickListener {
	final FishEditView owner;

	ActionClickListener(FishEditView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// A NullPointerException from clearing focus is swallowed, so the release still goes
		// ahead.
		try {
			this.owner.nameField.clearFocus();
		} catch (NullPointerException ignoredException) {
		}
		if (this.owner.fish != null) {
			GameSession.removeItem(GameSession.getGame().getSelectedAquarium(), this.owner.fish);
			if (this.owner.fish.isUnhappy()) {
				MessagePopup inputPopup = new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(),
						StringIds.fishEditReleasedUnhappy);
				inputPopup.show();
			} else {
				MessagePopup inputPopup = new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(),
						StringIds.fishEditReleased);
				inputPopup.show();
			}
		}
		// This runs even when there is no fish, so the owner's listener must have been set through
		// setListener before any click.
		this.owner.listener.onItemClick(view);
		GameSession.getWallet().playSound(SoundEffect.BUTTON);
	}
}
