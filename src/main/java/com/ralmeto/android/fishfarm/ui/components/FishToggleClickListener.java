/*
 * Flips the inventory's smfDisabled flag, then refreshes the fish popup and reloads its items with
 * true.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class FishToggleClickListener implements View.OnClickListener {
	final PopupBuyFish popup;

	FishToggleClickListener(final PopupBuyFish popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		GameSession.getInventory().setSmfDisabled(
				!GameSession.getInventory().isSmfDisabled());

		this.popup.refresh();

		this.popup.reloadItems(true);
	}
}
