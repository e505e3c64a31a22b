/*
 * Click listener whose only effect is calling showExchangeMode(false) on its popup. The popup
 * decides what leaving exchange mode changes.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

final class PopupGetMoneyCloseListener implements View.OnClickListener {
    final PopupGetMoney popup;

    PopupGetMoneyCloseListener(PopupGetMoney popupGetMoney) {
        this.popup = popupGetMoney;
    }

    @Override
    public final void onClick(View v) {
        this.popup.showExchangeMode(false);
    }
}
