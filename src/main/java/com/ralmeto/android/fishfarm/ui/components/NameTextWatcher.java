/*
 * Sends each edit of the name field straight to the session as the fish's label and marks the
 * owner so the final text is saved as the item tag when the view is detached. Without a fish,
 * edits are ignored.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class NameTextWatcher implements TextWatcher {
	final FishEditView owner;

	NameTextWatcher(FishEditView owner) {
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (owner.fish != null) {
			owner.nameChanged = true;
			GameSession.setItemLabel(owner.fish, s.toString());
		}
	}
}
