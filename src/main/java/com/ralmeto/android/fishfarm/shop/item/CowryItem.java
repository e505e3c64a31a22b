/*
 * Base for shop items that credit a cowry amount, built like the coin variant but with COWRY
 * prices. The description formats the amount into a resource string, purchase passes a COWRY Price
 * of it to GameSession's grant calls, and refund passes the same Price to the charge and refund
 * calls.
 */
package com.ralmeto.android.fishfarm.shop.item;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;

public abstract class CowryItem extends ShopItem {

    /**
     * Public and read on every call, so a later change alters what purchase and refund pass.
     */
    public int amount;

    public CowryItem(ItemType type, String name, int amount) {

        super(type, name, ItemManagement.UNMANAGED);
        this.amount = amount;
    }

    @Override
    public final String getDescription() {

        return String.format(GameSession.getGameContext().getAppContext().getString(StringIds.cowriesDescription), this.amount);
    }

    @Override
    public final void purchase() {

        GameSession.grantCurrency(new Price(this.amount, CurrencyType.COWRY));
        GameSession.grantCowries(new Price(this.amount, CurrencyType.COWRY));
    }

    @Override
    public final void refund() {

        GameSession.chargeCurrency(new Price(this.amount, CurrencyType.COWRY));
        GameSession.refundCowries(new Price(this.amount, CurrencyType.COWRY));
    }

}
