/*
 * Click listener whose only effect is calling showBuyMode(false) on its popup. The popup itself
 * decides what leaving buy mode changes.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

final class PopupGetMoneyCancelListener implements View.OnClickListener {
    final PopupGetMoney popup;

    PopupGetMoneyCancelListener(PopupGetMoney popupGetMoney) {
        this.popup = popupGetMoney;
    }

    @Override
    public final void onClick(View v) {
        this.popup.showBuyMode(false);
    }
}
