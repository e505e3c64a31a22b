/*
 * Click listener for the second buy button. It passes the GetMoneyBuy's cowries2500Item to the
 * progress store's purchase method, with no check or feedback of its own.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class GetMoneyBuySecondListener implements View.OnClickListener {
    final GetMoneyBuy buy;

    GetMoneyBuySecondListener(GetMoneyBuy getMoneyBuy) {
        this.buy = getMoneyBuy;
    }

    @Override
    public final void onClick(View v) {
        GameSession.getProgressStore().purchase(this.buy.cowries2500Item);
    }
}
