/*
 * Consume step that GooglePlayBilling.consumeAsync wraps in postWithRetry; each run marks the
 * operation on the helper, then starts the asynchronous consume that later calls the listener.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.billing.inapp.google.util.ConsumeListener;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.Purchase;

final class ConsumeRunnable implements Runnable
{
    final GooglePlayBilling billing;

    private final Purchase purchase;
    private final ConsumeListener listener;

    ConsumeRunnable(GooglePlayBilling billing, Purchase purchase, ConsumeListener listener)
    {
        this.billing = billing;

        this.purchase = purchase;
        this.listener = listener;
    }

    public final void run()
    {
        // An IllegalStateException from either call reaches RetryRunnable, which schedules a
        // delayed retry.
        billing.getHelper().startOperation("consumeAsync");
        billing.getHelper().consumeAsync(purchase, listener);
    }
}
