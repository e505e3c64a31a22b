/*
 * Action task whose execute updates only the bottom label of the fish purchase popup it was built
 * with.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class PopupBuyFishCancelCallback extends ActionTask {

	final PopupBuyFish popup;

	PopupBuyFishCancelCallback(final PopupBuyFish popup) {
		this.popup = popup;
	}

	@Override
	public final void execute() {
		this.popup.updateBottomLabel();
	}
}
