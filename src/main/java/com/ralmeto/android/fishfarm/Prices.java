package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.model.CurrencyType;

/**
 * Fixed prices shared as constants, each tied to one currency.
 */
public final class Prices
{
	public static final Price coins1000 = new Price(1000, CurrencyType.COIN);

	public static final Price cowries300 = new Price(300, CurrencyType.COWRY);

	public static final Price coins2000 = new Price(2000, CurrencyType.COIN);

	public static final Price cowries200 = new Price(200, CurrencyType.COWRY);
}
