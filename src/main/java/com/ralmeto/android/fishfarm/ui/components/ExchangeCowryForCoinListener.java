/*
 * Converts cowries into coins when this exchange row is clicked. It builds a cowry Price from
 * cowrieAmount10. Only if the current wallet covers that price does it charge it, grant
 * coinAmount7 as coins and play the cash sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class ExchangeCowryForCoinListener implements View.OnClickListener {
    final GetMoneyExchange exchange;

    ExchangeCowryForCoinListener(GetMoneyExchange getMoneyExchange) {
        this.exchange = getMoneyExchange;
    }

    @Override
    public final void onClick(View v) {
        Price price = new Price(this.exchange.cowrieAmount10, CurrencyType.COWRY);
        if (GameSession.getGame().currentWallet().covers(price)) {
            GameSession.chargeCurrency(price);
            GameSession.grantCurrency(new Price(this.exchange.coinAmount7, CurrencyType.COIN));
            GameSession.getWallet().playSound(SoundEffect.CASH);
        }
        // Prices are refreshed on every click, including one the wallet could not cover, in which
        // case nothing was charged or granted.
        this.exchange.refreshPrices();
    }
}
