package com.ralmeto.android.fishfarm.shop.purchase;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RegionalPricesTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /** The shop shows each pack's price in the device's currency, and in US dollars elsewhere. */
    @Test
    public void detailIsThePriceOfTheDeviceCurrency() {
        RegionalPrices prices = new RegionalPrices("eur", "usd", "won", "yen", "gbp", "rub", "inr", "aud", "sgd", "cad");

        Locale.setDefault(Locale.GERMANY);
        assertEquals("eur", prices.getPrice());
        Locale.setDefault(Locale.JAPAN);
        assertEquals("yen", prices.getPrice());
        Locale.setDefault(Locale.KOREA);
        assertEquals("won", prices.getPrice());
        Locale.setDefault(new Locale("ru", "RU"));
        assertEquals("rub", prices.getPrice());
        Locale.setDefault(Locale.CANADA);
        assertEquals("cad", prices.getPrice());
        Locale.setDefault(new Locale("pt", "BR"));
        assertEquals("usd", prices.getPrice());
        // A locale without a country has no currency.
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("usd", prices.getPrice());
    }
}
