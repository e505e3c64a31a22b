/*
 * Asks the selected aquarium whether the owner's fish can breed. On success it attaches a new fish
 * through the session and shows the result message; other results show their message unless the
 * result is UNKNOWN_PROBLEM. It then refreshes and repositions the owner's popup text and always
 * plays the button sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.BreedResult;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class RenameClickListener implements View.OnClickListener {
	final FishEditView owner;

	RenameClickListener(FishEditView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.nameField.clearFocus();
		if (owner.fish != null) {

			BreedResult result = GameSession.getGame().getSelectedAquarium().canBreedFish(this.owner.fish);
			// The message is built before the branch, so it is available for both success and
			// failure popups.
			String message = result.getMessage(this.owner.fish);

			if (result == BreedResult.SUCCESS) {
				Fish newFish = GameSession.attachItem(GameSession.getGame().getSelectedAquarium(), this.owner.fish);

				MessagePopup inputPopup = new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(),
						message);
				inputPopup.show();

				// With the tutorial on, the new fish is selected and its rename popup opened.
				if (GameSession.getGame().isTutorialOn()) {
					GameSession.getGame().getUpgrades().setSelectedFish(newFish);
					GameSession.getGame().getUpgrades().setScreen(MenuAction.RENAMEFISH);
				}

			} else {
				// An UNKNOWN_PROBLEM result gives no popup; only the popup text refresh below
				// follows.
				if (result != BreedResult.UNKNOWN_PROBLEM) {
					MessagePopup inputPopup = new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(),
							message);
					inputPopup.show();
				}
			}
			// Runs for every result, because breeding or its failure can change the fish's status
			// text and therefore the popup's width and centring.
			this.owner.updatePopupText();
			this.owner.positionPopup();
		}
		GameSession.getWallet().playSound(SoundEffect.BUTTON);
	}
}
