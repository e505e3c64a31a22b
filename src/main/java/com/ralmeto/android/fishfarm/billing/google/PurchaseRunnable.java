/*
 * Purchase step queued by GooglePlayBilling.launchPurchaseFlow; each run marks the operation on
 * the helper and launches the flow for one SKU as an in-app item, passing the caller's extra data
 * as the payload.
 */
package com.ralmeto.android.fishfarm.billing.google;

import android.app.Activity;

import com.ralmeto.android.fishfarm.billing.inapp.google.util.PurchaseListener;

final class PurchaseRunnable implements Runnable
{
    final GooglePlayBilling billing;

    private final Activity activity;
    private final String sku;
    private final int requestCode = 2;
    private final PurchaseListener listener;
    private final String payload;

    PurchaseRunnable(GooglePlayBilling billing, Activity activity, String sku, PurchaseListener listener, String extraData)
    {
        this.billing = billing;

        this.activity = activity;
        this.sku = sku;
        this.listener = listener;
        this.payload = extraData;
    }

    public final void run()
    {
        // A retry reruns this same object, so every attempt reuses the same activity, SKU,
        // listener and payload.
        billing.getHelper().startOperation("launchPurchaseFlow");
        billing.getHelper().launchPurchaseFlow(activity, sku, "inapp", requestCode, listener, payload);
    }
}
