/*
 * Task whose execute calls refreshPrices on the exchange it was built with. It does nothing else,
 * so it can be queued to update prices after another action.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class GetMoneyExchangeCallback extends ActionTask {
    final GetMoneyExchange exchange;

    GetMoneyExchangeCallback(GetMoneyExchange getMoneyExchange) {
        this.exchange = getMoneyExchange;
    }

    @Override
    public final void execute() {
        this.exchange.refreshPrices();
    }
}
