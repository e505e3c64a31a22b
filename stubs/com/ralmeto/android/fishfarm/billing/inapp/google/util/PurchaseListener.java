package com.ralmeto.android.fishfarm.billing.inapp.google.util;

/**
 * Stand-in for the in-app billing helper's purchase callback.
 */
public interface PurchaseListener
{
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
