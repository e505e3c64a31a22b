/*
 * Holds a player's coin and cowry balances as two prices, built once from the amounts given to the
 * constructor.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.model.CurrencyType;

public final class Wallet
{
	private Price coins;

	private Price cowries;

	public Wallet(int currentCoins, int currentCowries)
	{
		coins = new Price(currentCoins, CurrencyType.COIN);
		cowries = new Price(currentCowries, CurrencyType.COWRY);
	}

	public final Price getCoins()
	{
		return coins;
	}

	/**
	 * True when either balance covers the price; any matching of currencies is left to
	 * Price.covers.
	 */
	public final boolean covers(Price price)
	{
		if (coins.covers(price) || cowries.covers(price))
		{
			return true;
		}
		return false;
	}

	public final Price getCowries()
	{
		return cowries;
	}

}
