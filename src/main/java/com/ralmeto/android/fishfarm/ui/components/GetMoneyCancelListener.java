/*
 * An ActionTask whose execute refreshes the popup's cowrie price by calling updateCowriePrice; it
 * holds no other state.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GetMoneyCancelListener  extends ActionTask {

    final PopupGetMoney popup;

    GetMoneyCancelListener(PopupGetMoney popup) {
        super();
        this.popup = popup;
    }

    @Override
    public final void execute() {
        this.popup.updateCowriePrice();
    }
}
