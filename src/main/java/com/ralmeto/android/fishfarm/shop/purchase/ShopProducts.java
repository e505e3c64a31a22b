/*
 * Builds shop products from a fixed catalogue of amounts, product id strings and per-currency
 * price strings held in static fields. Once registered with ItemType.setFactory, create is what
 * ItemType.createItem calls; it matches the type's constant name in createForId and returns a
 * fresh CowryPurchase, CoinPurchase or ExchangeItem, or a DummyItem when nothing matches.
 * getProductIds and getProductTypes expose the catalogue lists.
 */
package com.ralmeto.android.fishfarm.shop.purchase;

import com.ralmeto.android.fishfarm.shop.item.DummyItem;
import com.ralmeto.android.fishfarm.shop.item.ItemManagement;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.shop.item.ShopFactory;
import com.ralmeto.android.fishfarm.shop.item.ShopItem;

import java.util.Arrays;
import java.util.List;

public final class ShopProducts extends ShopFactory {

    @Override
    public final ShopItem create(ItemType type) {

        // Matching goes by the enum constant's name, not by the product id strings below, so
        // COWRIES2500 builds the item whose id is 2500_cowries.
        return createForId(type.name());
    }

    // amounts granted by each product
    private static int cowries1000Price = 1000;
    /**
     * These numbers become the amount each pack hands to CowryItem or CoinItem, and so the value
     * carried by its Price on purchase and refund; they are separate from the money prices further
     * down.
     */
    private static int cowries2500Price = 2500;
    private static int cowries6000Price = 6000;
    private static int cowries15000Price = 15000;

    private static int coins10000Price = 10000;

    private static int coins25000Price = 25000;
    private static int coins60000Price = 60000;
    private static int coins150000Price = 150000;

    /**
     * Checks each known name in turn and returns on the first match. A null id or an unknown
     * string, including DUMMY, matches none of the equals calls and falls through to a new
     * DummyItem, so this never returns null.
     */
    public static ShopItem createForId(String id) {

        if (ItemType.COWRIES1000.name().equals(id)) {

            // Arguments run type, product id, amount, then the ten price strings in EUR, USD, WON,
            // YEN, GBP, R, INR, AUD, SGD, CAD order.
            return new CowryPurchase(ItemType.COWRIES1000, cowries1000Id, cowries1000Price, priceEurCowries1000, priceUsdCowries1000, priceWonCowries1000, priceYenCowries1000, priceGbpCowries1000, priceRCowries1000, priceInrCowries1000, priceAudCowries1000, priceSgdCowries1000, priceCadCowries1000);
        }

        if (ItemType.COWRIES2500.name().equals(id)) {

            return new CowryPurchase(ItemType.COWRIES2500, cowries2500Id, cowries2500Price, priceEurCowries2500, priceUsdCowries2500, priceWonCowries2500, priceYenCowries2500, priceGbpCowries2500, priceRCowries2500, priceInrCowries2500, priceAudCowries2500, priceSgdCowries2500, priceCadCowries2500);
        }

        if (ItemType.COWRIES6000.name().equals(id)) {

            return new CowryPurchase(ItemType.COWRIES6000, cowries6000Id, cowries6000Price, priceEurCowries6000, priceUsdCowries6000, priceWonCowries6000, priceYenCowries6000, priceGbpCowries6000, priceRCowries6000, priceInrCowries6000, priceAudCowries6000, priceSgdCowries6000, priceCadCowries6000);
        }

        if (ItemType.COWRIES15000.name().equals(id)) {

            return new CowryPurchase(ItemType.COWRIES15000, cowries15000Id, cowries15000Price, priceEurCowries15000, priceUsdCowries15000, priceWonCowries15000, priceYenCowries15000, priceGbpCowries15000, priceRCowries15000, priceInrCowries15000, priceAudCowries15000, priceSgdCowries15000, priceCadCowries15000);
        }

        if (ItemType.COINS10000.name().equals(id)) {

            // Coin packs reuse the cowry tiers' price strings one for one: COINS10000 shows the
            // COWRIES1000 prices, COINS25000 the COWRIES2500 ones, and so on, so changing a cowry
            // price also changes the matching coin pack's price.
            return new CoinPurchase(ItemType.COINS10000, coins10000Id, coins10000Price, priceEurCowries1000, priceUsdCowries1000, priceWonCowries1000, priceYenCowries1000, priceGbpCowries1000, priceRCowries1000, priceInrCowries1000, priceAudCowries1000, priceSgdCowries1000, priceCadCowries1000);
        }

        if (ItemType.COINS25000.name().equals(id)) {

            return new CoinPurchase(ItemType.COINS25000, coins25000Id, coins25000Price, priceEurCowries2500, priceUsdCowries2500, priceWonCowries2500, priceYenCowries2500, priceGbpCowries2500, priceRCowries2500, priceInrCowries2500, priceAudCowries2500, priceSgdCowries2500, priceCadCowries2500);
        }

        if (ItemType.COINS60000.name().equals(id)) {

            return new CoinPurchase(ItemType.COINS60000, coins60000Id, coins60000Price, priceEurCowries6000, priceUsdCowries6000, priceWonCowries6000, priceYenCowries6000, priceGbpCowries6000, priceRCowries6000, priceInrCowries6000, priceAudCowries6000, priceSgdCowries6000, priceCadCowries6000);
        }

        if (ItemType.COINS150000.name().equals(id)) {

            return new CoinPurchase(ItemType.COINS150000, coins150000Id, coins150000Price, priceEurCowries15000, priceUsdCowries15000, priceWonCowries15000, priceYenCowries15000, priceGbpCowries15000, priceRCowries15000, priceInrCowries15000, priceAudCowries15000, priceSgdCowries15000, priceCadCowries15000);
        }

        if (ItemType.EXCHANGE.name().equals(id)) {

            // The only product built MANAGED, and it uses its own price set rather than a cowry
            // tier's.
            return new ExchangeItem(ItemType.EXCHANGE, exchangeId, ItemManagement.MANAGED, priceEurExchange, priceUsdExchange, priceWonExchange, priceYenExchange, priceGbpExchange, priceRExchange, priceInrExchange, priceAudExchange, priceSgdExchange, priceCadExchange);
        }

        // default to dummy
        return new DummyItem();
    }

    // product ids
    private static String cowries1000Id = "1000cowries";
    /**
     * Each id becomes the item's name, which ShopItem.getName returns.
     */
    private static String cowries2500Id = "2500_cowries";
    private static String cowries6000Id = "6000cowries";
    private static String cowries15000Id = "15000cowries";

    private static String coins10000Id = "10000coins";

    private static String coins25000Id = "25000coins";
    private static String coins60000Id = "60000coins";
    private static String coins150000Id = "150000coins";
    /**
     * The id fields must stay above the productIds list below: static fields initialize in text
     * order, so a list built before them would capture nulls.
     */
    private static String exchangeId = "exchange";

    // list of product ids
    private static List<String> productIds = Arrays.asList(new String[]{
            cowries1000Id,
            cowries2500Id,
            cowries6000Id,
            cowries15000Id,

            coins10000Id,

            coins25000Id,
            coins60000Id,
            coins150000Id,

            exchangeId
    });

    // list of product ItemTypes
    private static List<ItemType> productTypes = Arrays.asList(new ItemType[]{
            ItemType.COINS10000,
            ItemType.COINS150000,
            ItemType.COINS25000,
            ItemType.COINS60000,

            ItemType.COWRIES1000,
            ItemType.COWRIES15000,
            ItemType.COWRIES2500,
            ItemType.COWRIES6000,

            ItemType.EXCHANGE
    });

    /**
     * Returns the shared list itself; Arrays.asList gives a fixed-size list, so add or remove
     * throws, while set would change the catalogue for every caller.
     */
    public static List<String> getProductIds() {

        return productIds;
    }

    /**
     * Holds the same nine products as getProductIds but in a different order, with names sorted as
     * text and coins first, so the two lists must not be paired by index.
     */
    public static List<ItemType> getProductTypes() {
        return productTypes;
    }



    // localized prices of the products
    private static String priceEurCowries1000 = "\u20AC0.99";
    /**
     * Price strings are display text with currency symbols written as Unicode escapes; nothing in
     * this class reads them as numbers.
     */
    private static String priceEurCowries2500 = "\u20AC1.99";
    private static String priceEurCowries6000 = "\u20AC3.99";
    private static String priceEurCowries15000 = "\u20AC7.99";

    /**
     * The exchange price matches the 6000-cowry tier in every currency except WON, where it is
     * 3600 against 4799.
     */
    private static String priceEurExchange = "\u20AC3.99";

    private static String priceUsdCowries1000 = "US$0.99";
    private static String priceUsdCowries2500 = "US$1.99";
    private static String priceUsdCowries6000 = "US$3.99";
    private static String priceUsdCowries15000 = "US$7.99";

    private static String priceUsdExchange = "US$3.99";

    private static String priceWonCowries1000 = "\u20A91199";
    private static String priceWonCowries2500 = "\u20A92399";
    private static String priceWonCowries6000 = "\u20A94799";
    private static String priceWonCowries15000 = "\u20A99599";

    private static String priceWonExchange = "\u20A93600";

    private static String priceYenCowries1000 = "\u00A5199";
    private static String priceYenCowries2500 = "\u00A5399";
    private static String priceYenCowries6000 = "\u00A5799";
    private static String priceYenCowries15000 = "\u00A51599";

    private static String priceYenExchange = "\u00A5799";

    private static String priceGbpCowries1000 = "\u00A30.85";
    private static String priceGbpCowries2500 = "\u00A31.70";
    private static String priceGbpCowries6000 = "\u00A33.40";
    private static String priceGbpCowries15000 = "\u00A36.80";

    private static String priceGbpExchange = "\u00A33.40";

    /**
     * R and INR strings put the unit after the number, separated by a space.
     */
    private static String priceRCowries1000 = "30 R";
    private static String priceRCowries2500 = "60 R";
    private static String priceRCowries6000 = "120 R";
    private static String priceRCowries15000 = "240 R";

    private static String priceRExchange = "120 R";

    private static String priceInrCowries1000 = "50 INR";
    private static String priceInrCowries2500 = "100 INR";
    private static String priceInrCowries6000 = "200 INR";
    private static String priceInrCowries15000 = "400 INR";

    private static String priceInrExchange = "200 INR";

    /**
     * AUD and CAD share identical figures for every tier and the exchange.
     */
    private static String priceAudCowries1000 = "A$1.05";
    private static String priceAudCowries2500 = "A$2.09";
    private static String priceAudCowries6000 = "A$4.19";
    private static String priceAudCowries15000 = "A$8.39";

    private static String priceAudExchange = "A$4.19";

    private static String priceSgdCowries1000 = "S$1.29";
    private static String priceSgdCowries2500 = "S$2.59";
    private static String priceSgdCowries6000 = "S$5.19";
    private static String priceSgdCowries15000 = "S$10.39";

    private static String priceSgdExchange = "S$5.19";

    private static String priceCadCowries1000 = "C$1.05";
    private static String priceCadCowries2500 = "C$2.09";
    private static String priceCadCowries6000 = "C$4.19";
    private static String priceCadCowries15000 = "C$8.39";

    /**
     * Adding a currency means a new string here for each tier and the exchange, plus a new
     * parameter in all three purchase constructors and in RegionalPrices.
     */
    private static String priceCadExchange = "C$4.19";
}
