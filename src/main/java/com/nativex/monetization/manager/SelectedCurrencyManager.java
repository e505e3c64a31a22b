package com.nativex.monetization.manager;

import com.nativex.monetization.business.VirtualCurrency;

import java.util.ArrayList;
import java.util.List;

/**
 * The currency the user shows the offer rewards in.
 */
public class SelectedCurrencyManager {
    private static SelectedCurrencyManager instance = null;
    /**
     * The index is not checked against getCurrencies. It starts at 0, the first currency, and
     * release returns it to 0.
     */
    private int selectedCurrencyIndex = 0;

    public static synchronized SelectedCurrencyManager getInstance() {
        if (instance == null)
            instance = new SelectedCurrencyManager();
        return instance;
    }

    /**
     * The currencies of the downloaded offers, in a new list; empty before any offer came.
     */
    public List<VirtualCurrency> getCurrencies() {
        OfferManager offers = OfferManager.getInstance();
        if (offers.hasCurrencies())
            return new ArrayList<VirtualCurrency>(offers.getOfferCurrencies());
        return new ArrayList<VirtualCurrency>();
    }

    public int getSelectedCurrencyIndex() {
        return selectedCurrencyIndex;
    }

    public void setSelectedCurrencyIndex(int index) {
        selectedCurrencyIndex = index;
    }

    public void release() {
        selectedCurrencyIndex = 0;
    }
}
