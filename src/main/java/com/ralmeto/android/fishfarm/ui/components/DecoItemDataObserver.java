/*
 * On each data change, scrolls the deco popup's list back to the saved firstVisiblePosition, flush
 * with the top, before the base notification.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.database.DataSetObserver;

final class DecoItemDataObserver extends DataSetObserver {
	final PopupBuyDecoItem popup;

	DecoItemDataObserver(final PopupBuyDecoItem popup) {
		this.popup = popup;
	}

	@Override
	public final void onChanged() {
		this.popup.listView.setSelectionFromTop(this.popup.firstVisiblePosition,
				0);

		super.onChanged();
	}
}
