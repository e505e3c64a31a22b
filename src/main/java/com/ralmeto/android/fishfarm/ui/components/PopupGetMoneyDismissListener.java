/*
 * Click listener that calls the static PopupGetMoney.trackFreeMoney. The popup instance it holds
 * is not used by the click.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

final class PopupGetMoneyDismissListener implements View.OnClickListener {
    final PopupGetMoney popup;

    PopupGetMoneyDismissListener(PopupGetMoney popupGetMoney) {
        this.popup = popupGetMoney;
    }

    @Override
    public final void onClick(View v) {
        PopupGetMoney.trackFreeMoney();
    }
}
