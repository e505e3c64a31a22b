/*
 * Handles the edit button. It moves focus into the owner's name field with the cursor at the end,
 * shows the keyboard and plays the button sound, but only while the owner is attached to a window.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class FocusNameClickListener implements View.OnClickListener {
	final FishEditView owner;

	FocusNameClickListener(FishEditView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if (owner.getWindowToken() != null) {
			owner.nameField.requestFocus();
			owner.nameField.setSelection(owner.nameField.getText().length());
			GameSession.showKeyboard(owner.nameField);
			GameSession.getWallet().playSound(SoundEffect.BUTTON);
		}
	}
}
