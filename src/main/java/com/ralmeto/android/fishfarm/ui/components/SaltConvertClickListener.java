/*
 * Converts the selected aquarium to salt water, or buys a new salt aquarium when ownsAquarium is
 * set. It reports the outcome in a message popup. Unlike the big and fresh handlers, it checks no
 * availability flag, so every click acts.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Messages;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.model.WaterTypeChangeResult;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class SaltConvertClickListener implements View.OnClickListener {
	final PopupConvertAquarium popup;

	SaltConvertClickListener(final PopupConvertAquarium popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		if (!this.popup.ownsAquarium) {
			// AQUARIUM_NOT_EMPTY warns and SUCCESS confirms with the water sound; any other result
			// shows no popup.
			WaterTypeChangeResult result = GameSession.getGame().getSelectedAquarium()
					.changeWaterType(Habitat.SALT);

			if (result == WaterTypeChangeResult.AQUARIUM_NOT_EMPTY) {
				new MessagePopup(GameSession.getRootContext(),
						GameSession.getMenu(), Messages.aquariumNotEmpty).show();
			} else if (result == WaterTypeChangeResult.SUCCESS) {
				new MessagePopup(GameSession.getRootContext(),
						GameSession.getMenu(), Messages.convertedToSalt).show();
				GameSession.getWallet().playSound(SoundEffect.WATER);
			}
		} else {
			// The result of changeWaterType is ignored here, so the salt purchase message always
			// shows.
			GameSession.buyAquarium().changeWaterType(Habitat.SALT);
			new MessagePopup(GameSession.getRootContext(),
					GameSession.getMenu(), Messages.saltAquariumBought).show();
		}

		// Called on every click, after whichever branch ran.
		this.popup.listener.onItemClick(view);
	}
}
