/*
 * Flips the inventory's music-disabled flag on each click. It then refreshes the deco popup and
 * reloads its items, passing true.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DecoToggleClickListener implements View.OnClickListener {

	final PopupBuyDecoItem popup;

	DecoToggleClickListener(final PopupBuyDecoItem popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		GameSession.getInventory().setMusicDisabled(
				!GameSession.getInventory().isMusicDisabled());

		this.popup.refresh();

		this.popup.reloadItems(true);
	}
}
