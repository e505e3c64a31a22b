package com.ralmeto.android.fishfarm.infrastructure;

import android.view.View;

public final class MenuEntry {
	public boolean enabled;
	public String label;
	public View.OnClickListener clickListener;
	final StoreVariant owner;

	public MenuEntry(StoreVariant owner, String label) {
		this.owner = owner;
		this.enabled = false;
		this.label = label;
		this.clickListener = null;
	}

}
