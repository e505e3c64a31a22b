package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.model.CurrencyType;

/**
 * cash and cowries
 */
public final class Price {

    /**
     * A negative amount marks the absence of a price.
     */
    public static Price none = new Price(-1, CurrencyType.COIN);
    private int amount;
    private CurrencyType currency;

    /**
     * @param amount   The amount to be transacted
     * @param currency the currency to be used
     */
    public Price(int amount, CurrencyType currency) {
        this.amount = amount;
        this.currency = currency;
    }

    /**
     * @return the currency
     */
    public final CurrencyType getCurrency() {
        return currency;
    }

    /**
     * @return can be used to buy the amount of cash or cowries specified in the
     * price object
     */
    public final boolean covers(Price price) {
        // True only for the same currency with an amount at least as large; coins never cover
        // cowries.
        return price.currency == currency && amount >= price.amount;
    }

    /**
     * @return the amount
     */
    public final int getAmount() {
        return amount;
    }
}
