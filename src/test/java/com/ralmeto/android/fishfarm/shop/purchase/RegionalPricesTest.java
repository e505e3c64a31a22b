package com.ralmeto.android.fishfarm.shop.purchase;

import static org.junit.Assert.assertEquals;

import com.ralmeto.android.fishfarm.shop.item.ItemType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RegionalPricesTest {

    /**
     * Captured when each test instance is built, before any test changes the JVM-wide default
     * locale.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Locale.setDefault is global to the JVM, so without this reset later tests would format
        // prices in the last locale set here.
        Locale.setDefault(saved);
    }

    private static String detail(ItemType type) {
        return ShopProducts.createForId(type.name()).getDetail();
    }

    /** The shop shows each pack's price in the device's currency, and in US dollars elsewhere. */
    @Test
    public void packsShowThePriceOfTheDeviceCurrency() {
        Locale.setDefault(Locale.GERMANY);
        assertEquals("\u20AC0.99", detail(ItemType.COWRIES1000));
        Locale.setDefault(Locale.JAPAN);
        assertEquals("\u00A5799", detail(ItemType.EXCHANGE));
        Locale.setDefault(Locale.KOREA);
        assertEquals("\u20A92399", detail(ItemType.COWRIES2500));
        Locale.setDefault(new Locale("ru", "RU"));
        assertEquals("240 R", detail(ItemType.COWRIES15000));
        Locale.setDefault(Locale.CANADA);
        assertEquals("C$1.05", detail(ItemType.COWRIES1000));
        Locale.setDefault(new Locale("pt", "BR"));
        // A country without a price of its own falls back to US dollars, shown with the US$
        // prefix.
        assertEquals("US$0.99", detail(ItemType.COWRIES1000));
        // A locale without a country has no currency.
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("US$3.99", detail(ItemType.EXCHANGE));
    }
}
