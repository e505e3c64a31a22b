package com.ralmeto.android.fishfarm.billing.inapp.google.util;

/**
 * Stand-in for the in-app billing helper's setup callback.
 */
public interface SetupListener
{
	void onSetupFinished(BillingResult result);
}
