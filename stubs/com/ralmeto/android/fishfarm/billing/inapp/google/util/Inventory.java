package com.ralmeto.android.fishfarm.billing.inapp.google.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper's inventory: the owned purchases by product id.
 */
public final class Inventory
{
	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> purchases)
	{
		this.purchases = new HashMap<String, Purchase>(purchases);
	}

	public Purchase getPurchase(String sku)
	{
		return purchases.get(sku);
	}
}
