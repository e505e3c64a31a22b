/*
 * Receives the helper's report when consuming a purchase ends. It stops at once if the manager has
 * no activity; otherwise it only builds a log line and checks the result, changing no manager
 * state.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.billing.inapp.google.util.BillingResult;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.ConsumeListener;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.Purchase;

final class ConsumeFinishedListener implements ConsumeListener
{
    final PurchaseManager manager;

    ConsumeFinishedListener(PurchaseManager manager) {

        this.manager = manager;
    }

    @Override
    public final void onConsumeFinished(Purchase purchase, BillingResult result)
    {
        if (manager.activity == null)
        {
            return;
        }

        String logMessage = "InAppPurchaseManagerGooglePlay Consumption finished. Purchase: " + purchase + ", result: " + result;

        result.isSuccess();
    }
}
