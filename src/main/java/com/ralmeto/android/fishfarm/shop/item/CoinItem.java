/*
 * Base for shop items that credit a coin amount: the description formats that amount into a
 * resource string, purchase hands a COIN Price of the amount to GameSession's two grant calls, and
 * refund hands the same Price to the matching charge and refund calls. Subclasses still supply
 * getDetail.
 */
package com.ralmeto.android.fishfarm.shop.item;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;

public abstract class CoinItem extends ShopItem {

    /**
     * Public and read on every call, so changing it after construction changes what later
     * purchases and refunds pass.
     */
    public int amount;

    public CoinItem(ItemType type, String name, int amount) {

        super(type, name, ItemManagement.UNMANAGED);
        this.amount = amount;
    }

    @Override
    public final String getDescription() {

        return String.format(GameSession.getGameContext().getAppContext().getString(StringIds.coinsDescription), this.amount);
    }

    @Override
    public final void purchase() {

        GameSession.grantCurrency(new Price(this.amount, CurrencyType.COIN));
        GameSession.grantCowries(new Price(this.amount, CurrencyType.COIN));
    }

    @Override
    public final void refund() {

        GameSession.chargeCurrency(new Price(this.amount, CurrencyType.COIN));
        GameSession.refundCowries(new Price(this.amount, CurrencyType.COIN));
    }
}
