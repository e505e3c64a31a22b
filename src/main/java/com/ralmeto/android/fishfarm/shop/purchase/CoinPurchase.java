/*
 * Concrete coin pack whose detail text is the price string returned by a RegionalPrices built from
 * ten per-currency strings; crediting and refunding come from CoinItem.
 */
package com.ralmeto.android.fishfarm.shop.purchase;

import com.ralmeto.android.fishfarm.shop.item.CoinItem;
import com.ralmeto.android.fishfarm.shop.item.ItemType;

public final class CoinPurchase extends CoinItem {

    RegionalPrices details;

    /**
     * The ten price strings arrive in a fixed order, EUR through CAD, and are passed on to
     * RegionalPrices in that same order.
     */
    public CoinPurchase(ItemType type, String name, int coins,
                        String priceEur, String priceUsd, String priceWon,
                        String priceYen, String priceGbp, String priceRub,
                        String priceInr, String priceAud, String priceSgd, String priceCad) {

        super(type, name, coins);
        details = new RegionalPrices(priceEur, priceUsd, priceWon, priceYen, priceGbp, priceRub, priceInr, priceAud, priceSgd, priceCad);
    }

    @Override
    public final String getDetail() {

        return details.getPrice();
    }

}
