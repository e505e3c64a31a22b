/*
 * Handles the info button by clearing focus from the name field, showing the fixed info message in
 * a popup and playing the button sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class InfoClickListener implements View.OnClickListener {
	final FishEditView owner;

	InfoClickListener(FishEditView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Unlike the release handler, this is not guarded, so the name field must have been found
		// in the layout.
		owner.nameField.clearFocus();
		MessagePopup inputPopup = new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(),
				StringIds.fishEditInfoMessage);
		inputPopup.show();
		GameSession.getWallet().playSound(SoundEffect.BUTTON);
	}
}
