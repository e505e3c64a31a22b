/*
 * Concrete cowry pack whose detail text is the price string returned by a RegionalPrices built
 * from ten per-currency strings; crediting and refunding come from CowryItem.
 */
package com.ralmeto.android.fishfarm.shop.purchase;

import com.ralmeto.android.fishfarm.shop.item.CowryItem;
import com.ralmeto.android.fishfarm.shop.item.ItemType;

public final class CowryPurchase extends CowryItem {

    RegionalPrices details;

    /**
     * coins becomes CowryItem's amount, which purchase and refund pass as a COWRY Price; price
     * strings follow the EUR through CAD order.
     */
    public CowryPurchase(ItemType type, String name, int coins,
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
