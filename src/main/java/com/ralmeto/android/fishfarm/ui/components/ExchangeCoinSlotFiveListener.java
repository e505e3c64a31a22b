/*
 * Converts coins into cowries for this exchange slot. It uses coinAmount4 as the coin price, and
 * cowrieAmount5 as the cowries granted. The charge, grant and cash sound happen only when the
 * current wallet covers the coin price.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class ExchangeCoinSlotFiveListener implements View.OnClickListener {
    final GetMoneyExchange exchange;

    ExchangeCoinSlotFiveListener(GetMoneyExchange getMoneyExchange) {
        this.exchange = getMoneyExchange;
    }

    @Override
    public final void onClick(View v) {
        Price price = new Price(this.exchange.coinAmount4, CurrencyType.COIN);
        if (GameSession.getGame().currentWallet().covers(price)) {
            GameSession.chargeCurrency(price);
            GameSession.grantCurrency(new Price(this.exchange.cowrieAmount5, CurrencyType.COWRY));
            GameSession.getWallet().playSound(SoundEffect.CASH);
        }
        // Refresh runs whether or not the exchange happened, so a click the wallet cannot afford
        // still updates the shown prices.
        this.exchange.refreshPrices();
    }
}
