/*
 * Setup step queued by GooglePlayBilling.startSetup. Unlike the other steps it calls no
 * startOperation, and on first use getHelper creates and initializes the helper before setup
 * starts.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.billing.inapp.google.util.SetupListener;

final class SetupRunnable implements Runnable
{
    final GooglePlayBilling billing;

    private final SetupListener listener;

    SetupRunnable(GooglePlayBilling billing, SetupListener listener)
    {
        this.billing = billing;

        this.listener = listener;
    }

    public final void run()
    {
        billing.getHelper().startSetup(listener);
    }
}
