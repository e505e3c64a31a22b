package com.ralmeto.android.fishfarm.billing.listener;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

/**
 * A task the billing service runs when its state or inventory changes.
 */
public abstract class BillingListener extends ActionTask {
}
