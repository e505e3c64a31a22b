/*
 * An ActionTask that, when executed, has the popup recompute its coin price through
 * updateCoinPrice, and does nothing more.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GetMoneyOkListener extends ActionTask {

    final PopupGetMoney popup;

    GetMoneyOkListener(PopupGetMoney popup) {
        super();
        this.popup = popup;
    }

    @Override
    public final void execute() {
        this.popup.updateCoinPrice();
    }
}
