/*
 * Inventory query step queued by GooglePlayBilling.queryInventoryAsync; each run marks the
 * operation on the helper and queries the given product IDs, always passing false for the details
 * flag.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.billing.inapp.google.util.QueryInventoryListener;

import java.util.List;

final class QueryInventoryRunnable implements Runnable
{
    final GooglePlayBilling billing;

    private final boolean querySkuDetails = false;
    private final List skus;
    private final QueryInventoryListener listener;

    QueryInventoryRunnable(GooglePlayBilling billing, List skus, QueryInventoryListener listener)
    {
        this.billing = billing;

        this.skus = skus;
        this.listener = listener;
    }

    public final void run()
    {
        // Retries reuse the same list and listener.
        billing.getHelper().startOperation("queryInventoryAsync");
        billing.getHelper().queryInventoryAsync(querySkuDetails, skus, listener);
    }
}
