/*
 * Exchanges cowries for coins in this slot. It charges cowrieAmount7 as a cowry price and grants
 * the exchange's cowrieAmount6 field as a coin amount. Charge, grant and cash sound all happen
 * only when the current wallet covers the cowry price.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class ExchangeCowrySlotSixListener implements View.OnClickListener {
    final GetMoneyExchange exchange;

    ExchangeCowrySlotSixListener(GetMoneyExchange getMoneyExchange) {
        this.exchange = getMoneyExchange;
    }

    @Override
    public final void onClick(View v) {
        Price price = new Price(this.exchange.cowrieAmount7, CurrencyType.COWRY);
        if (GameSession.getGame().currentWallet().covers(price)) {
            GameSession.chargeCurrency(price);
            GameSession.grantCurrency(new Price(this.exchange.cowrieAmount6, CurrencyType.COIN));
            GameSession.getWallet().playSound(SoundEffect.CASH);
        }
        // Refresh runs whether or not the exchange happened, so a click the wallet cannot afford
        // still updates the shown prices.
        this.exchange.refreshPrices();
    }
}
