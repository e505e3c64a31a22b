/*
 * Records the outcome of helper setup in the manager's status. On success, with an activity
 * attached, it starts the inventory query using the product IDs and the manager's query listener.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.shop.purchase.ShopProducts;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.BillingResult;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.SetupListener;

final class SetupFinishedListener implements SetupListener
{
    final PurchaseManager manager;

    SetupFinishedListener(PurchaseManager manager) {

        this.manager = manager;
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult)
    {
        if (!billingResult.isSuccess())
        {
            // SetupFailed satisfies canStartSetup, so setup may be attempted again; no query is
            // started.
            manager.status = new BillingStatus(ConnectionState.SetupFailed, billingResult.getMessage());

        } else {

            manager.status = new BillingStatus(ConnectionState.SetupOkay);

            // The status was just set to SetupOkay, from which the query can start, so it runs
            // whenever an activity is attached.
            if (manager.activity != null && manager.status.state.canStartQuery())
            {
                manager.getBilling().queryInventoryAsync(ShopProducts.getProductIds(), manager.queryListener);
            }
        }
    }
}
