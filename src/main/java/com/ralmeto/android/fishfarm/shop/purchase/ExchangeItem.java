/*
 * Concrete exchange product: it adds a regional price detail to ShopItem and keeps ShopItem's
 * purchase and refund, which for the EXCHANGE type set or clear the exchange flag in the progress
 * store.
 */
package com.ralmeto.android.fishfarm.shop.purchase;

import com.ralmeto.android.fishfarm.shop.item.ItemManagement;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.shop.item.ShopItem;

public final class ExchangeItem extends ShopItem {

    RegionalPrices details;

    /**
     * Unlike the currency packs, management comes from the caller; ShopProducts passes MANAGED.
     */
    public ExchangeItem(ItemType type, String name, ItemManagement management,
                        String priceEur, String priceUsd, String priceWon,
                        String priceYen, String priceGbp, String priceRub,
                        String priceInr, String priceAud, String priceSgd, String priceCad) {
        super(type, name, management);
        details = new RegionalPrices(priceEur, priceUsd, priceWon, priceYen, priceGbp, priceRub, priceInr, priceAud, priceSgd, priceCad);
    }

    @Override
    public final String getDetail() {

        return details.getPrice();
    }
}
