package com.ralmeto.android.fishfarm.shop.purchase;

import java.util.Currency;
import java.util.Locale;

/**
 * The price labels of one product in ten currencies; the label shown is the one of the device's
 * currency.
 */
final class RegionalPrices {

    /**
     * The labels are shown as given, with no conversion. A null label is returned as null.
     */
    private String priceEur;
    private String priceUsd;
    private String priceWon;
    private String priceYen;
    private String priceGbp;
    private String priceRub;
    private String priceInr;
    private String priceAud;
    private String priceSgd;
    private String priceCad;

    RegionalPrices(String priceEur, String priceUsd, String priceWon,
                   String priceYen, String priceGbp, String priceRub,
                   String priceInr, String priceAud, String priceSgd, String priceCad) {

        this.priceEur = priceEur;
        this.priceUsd = priceUsd;
        this.priceWon = priceWon;
        this.priceYen = priceYen;
        this.priceGbp = priceGbp;
        this.priceRub = priceRub;
        this.priceInr = priceInr;
        this.priceAud = priceAud;
        this.priceSgd = priceSgd;
        this.priceCad = priceCad;
    }

    /**
     * Picks the label by the currency of the default locale's country. A currency without a
     * label, or a locale without a country, gets the US dollar label.
     */
    final String getPrice() {

        String code;
        try {
            // For a locale without a country, such as plain "en", this throws
            // IllegalArgumentException. A country without a currency yields null, and the
            // NullPointerException is caught here too.
            code = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (RuntimeException ex) {
            code = "USD";
        }

        if ("EUR".equals(code)) {
            return priceEur;
        }
        if ("KRW".equals(code)) {
            return priceWon;
        }
        if ("JPY".equals(code)) {
            return priceYen;
        }
        if ("GBP".equals(code)) {
            return priceGbp;
        }
        if ("RUB".equals(code)) {
            return priceRub;
        }
        if ("INR".equals(code)) {
            return priceInr;
        }
        if ("AUD".equals(code)) {
            return priceAud;
        }
        if ("SGD".equals(code)) {
            return priceSgd;
        }
        if ("CAD".equals(code)) {
            return priceCad;
        }
        // USD and every currency not listed above, such as CHF, get the dollar label.
        return priceUsd;
    }
}
