/*
 * Converts the selected aquarium to big water, or, when ownsAquarium is set, buys a new aquarium
 * and sets it to big instead. Either way it shows a message popup for the outcome and then passes
 * the click on to the popup's listener.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Messages;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.model.WaterTypeChangeResult;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

/**
 * Handles the big choice; it does nothing, and the popup stays open, unless firstAvailable is
 * set.
 */
final class BigConvertClickListener implements View.OnClickListener {
	final PopupConvertAquarium popup;

	BigConvertClickListener(final PopupConvertAquarium popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		if (this.popup.firstAvailable) {
			if (!this.popup.ownsAquarium) {
				// Converting the current aquarium has two reported outcomes. AQUARIUM_NOT_EMPTY
				// shows a warning, and SUCCESS shows a confirmation and plays the water sound. Any
				// other result shows nothing and plays no sound.
				WaterTypeChangeResult result = GameSession.getGame().getSelectedAquarium()
						.changeWaterType(Habitat.BIG);

				if (result == WaterTypeChangeResult.AQUARIUM_NOT_EMPTY) {
					new MessagePopup(GameSession.getRootContext(),
							GameSession.getMenu(), Messages.aquariumNotEmpty).show();
				} else if (result == WaterTypeChangeResult.SUCCESS) {
					new MessagePopup(GameSession.getRootContext(),
							GameSession.getMenu(), Messages.convertedToBig).show();
					GameSession.getWallet().playSound(SoundEffect.WATER);
				}
			} else {
				WaterTypeChangeResult result = GameSession.buyAquarium().changeWaterType(
						Habitat.BIG);

				// For a new aquarium, FISHWATERTYPE_SAME counts as success, so the big purchase
				// message shows even when the type was already big.
				if (result == WaterTypeChangeResult.SUCCESS
						|| result == WaterTypeChangeResult.FISHWATERTYPE_SAME) {
					new MessagePopup(GameSession.getRootContext(),
							GameSession.getMenu(), Messages.bigAquariumBought).show();
				} else {
					new MessagePopup(GameSession.getRootContext(),
							GameSession.getMenu(), Messages.saltAquariumBought).show();
				}
			}
			// Reached from both branches once the message popup is shown; skipped only when
			// firstAvailable is false.
			this.popup.listener.onItemClick(view);
		}
	}
}
