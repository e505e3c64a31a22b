package com.ralmeto.android.fishfarm.billing.inapp.google.util;

/**
 * Stand-in for the in-app billing helper's inventory callback.
 */
public interface QueryInventoryListener
{
	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
