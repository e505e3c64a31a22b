/*
 * Mutable button state for a menu item, tied to the StoreVariant that created it. Callers enable
 * it and set the listener through its public fields.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.view.View;

public final class MenuEntry {
	public boolean buttonEnabled;
	public String buttonText;
	public View.OnClickListener buttonListener;
	final StoreVariant owner;

	public MenuEntry(StoreVariant owner, String label) {
		this.owner = owner;
		this.buttonEnabled = false;
		this.buttonText = label;
		this.buttonListener = null;
	}

}
