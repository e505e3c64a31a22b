/*
 * Converts coins into cowries when this exchange row is clicked. It builds a coin Price from the
 * exchange's cowrieAmount1. Only if the current wallet covers that price does it charge it, grant
 * cowrieAmount2 as cowries and play the cash sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class ExchangeCoinForCowryListener implements View.OnClickListener {
    final GetMoneyExchange exchange;

    ExchangeCoinForCowryListener(GetMoneyExchange getMoneyExchange) {
        this.exchange = getMoneyExchange;
    }

    @Override
    public final void onClick(View v) {
        Price price = new Price(this.exchange.cowrieAmount1, CurrencyType.COIN);
        if (GameSession.getGame().currentWallet().covers(price)) {
            GameSession.chargeCurrency(price);
            GameSession.grantCurrency(new Price(this.exchange.cowrieAmount2, CurrencyType.COWRY));
            GameSession.getWallet().playSound(SoundEffect.CASH);
        }
        // Prices are refreshed on every click, including one the wallet could not cover, in which
        // case nothing was charged or granted.
        this.exchange.refreshPrices();
    }
}
