/*
 * Handles the dialog button by clearing name focus, opening the owner's move list through
 * showDialog, which does nothing without a fish, and playing the button sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class OpenDialogClickListener implements View.OnClickListener {
	final FishEditView owner;

	OpenDialogClickListener(FishEditView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.nameField.clearFocus();
		owner.showDialog();
		GameSession.getWallet().playSound(SoundEffect.BUTTON);
	}
}
