/*
 * Click listener that hands the exchange's exchangeItem to the progress store's purchase method.
 * Unlike the exchange slot listeners, it checks no wallet and does not refresh prices itself.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class GetMoneyExchangeBuyListener implements View.OnClickListener {
    final GetMoneyExchange exchange;

    GetMoneyExchangeBuyListener(GetMoneyExchange getMoneyExchange) {
        this.exchange = getMoneyExchange;
    }

    @Override
    public final void onClick(View v) {
        GameSession.getProgressStore().purchase(this.exchange.exchangeItem);
    }
}
