package com.ralmeto.android.fishfarm.billing.inapp.google.util;

/**
 * Stand-in for the in-app billing helper's consume callback.
 */
public interface ConsumeListener
{
	void onConsumeFinished(Purchase purchase, BillingResult result);
}
