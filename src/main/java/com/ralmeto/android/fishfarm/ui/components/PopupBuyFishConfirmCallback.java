/*
 * Action task whose execute updates only the top label of the fish purchase popup it was built
 * with.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class PopupBuyFishConfirmCallback extends ActionTask {
	final PopupBuyFish popup;

	PopupBuyFishConfirmCallback(final PopupBuyFish popup) {
		this.popup = popup;
	}

	@Override
	public final void execute() {
		this.popup.updateTopLabel();
	}
}
