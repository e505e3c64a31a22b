/*
 * Holds fixed shared prices, each with its currency: coins for the two tank upgrades, cowries for
 * the aquarium base and the second aquarium.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.model.CurrencyType;

public final class Prices
{
	public static final Price smallTankUpgrade = new Price(1000, CurrencyType.COIN);

	public static final Price aquariumBase = new Price(300, CurrencyType.COWRY);

	public static final Price mediumTankUpgrade = new Price(2000, CurrencyType.COIN);

	public static final Price secondAquarium = new Price(200, CurrencyType.COWRY);
}
