package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Messages;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.model.WaterTypeChangeResult;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

/**
 * Handles the fresh choice; it does nothing, and the popup stays open, unless secondAvailable is
 * set.
 */
final class FreshConvertClickListener implements View.OnClickListener {
	final PopupConvertAquarium popup;

	FreshConvertClickListener(final PopupConvertAquarium popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		if (this.popup.secondAvailable) {
			if (!this.popup.ownsAquarium) {
				WaterTypeChangeResult result = GameSession.getGame().getSelectedAquarium()
						.changeWaterType(Habitat.FRESH);

				// Results other than AQUARIUM_NOT_EMPTY and SUCCESS show no message.
				if (result == WaterTypeChangeResult.AQUARIUM_NOT_EMPTY) {
					new MessagePopup(GameSession.getRootContext(),
							GameSession.getMenu(), Messages.aquariumNotEmpty).show();
				} else if (result == WaterTypeChangeResult.SUCCESS) {
					new MessagePopup(GameSession.getRootContext(),
							GameSession.getMenu(), Messages.convertedToFresh).show();
					GameSession.getWallet().playSound(SoundEffect.WATER);
				}
			} else {
				WaterTypeChangeResult result = GameSession.buyAquarium().changeWaterType(
						Habitat.FRESH);

				// FISHWATERTYPE_SAME counts as success, since the new aquarium already has fresh
				// water.
				if (result == WaterTypeChangeResult.SUCCESS
						|| result == WaterTypeChangeResult.FISHWATERTYPE_SAME) {
					new MessagePopup(GameSession.getRootContext(),
							GameSession.getMenu(), Messages.freshAquariumBought).show();
				} else {
					new MessagePopup(GameSession.getRootContext(),
							GameSession.getMenu(), Messages.saltAquariumBought).show();
				}
			}
			this.popup.listener.onItemClick(view);
		}
	}
}
