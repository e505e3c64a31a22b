/*
 * Click listener for the fifth buy button. It passes the GetMoneyBuy's coins10000Item to the
 * progress store's purchase method, with no check or feedback of its own.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class GetMoneyBuyFifthListener implements View.OnClickListener {
    final GetMoneyBuy buy;

    GetMoneyBuyFifthListener(GetMoneyBuy getMoneyBuy) {
        this.buy = getMoneyBuy;
    }

    @Override
    public final void onClick(View v) {
        GameSession.getProgressStore().purchase(this.buy.coins10000Item);
    }
}
