/*
 * Action task whose execute updates only the bottom label of the deco purchase popup it was built
 * with.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class PopupBuyDecoItemCancelCallback extends ActionTask {
	final PopupBuyDecoItem popup;

	PopupBuyDecoItemCancelCallback(final PopupBuyDecoItem popup) {
		this.popup = popup;
	}

	@Override
	public final void execute() {
		this.popup.updateBottomLabel();
	}
}
