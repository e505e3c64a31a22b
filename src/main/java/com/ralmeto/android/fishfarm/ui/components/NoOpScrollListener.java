/*
 * Scroll listener for the fish popup whose callbacks are both empty. It holds the popup reference
 * but never reads it.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.widget.AbsListView;

final class NoOpScrollListener implements AbsListView.OnScrollListener {
	final PopupBuyFish popup;

	NoOpScrollListener(final PopupBuyFish popup) {
		this.popup = popup;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
