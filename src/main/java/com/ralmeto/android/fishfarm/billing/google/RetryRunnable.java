/*
 * Runs one billing step. An IllegalStateException schedules DelayedRetryRunnable on the session
 * executor with this attempt count, unless the session is stopped. A NullPointerException from the
 * step or from scheduling ends the chain quietly.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class RetryRunnable implements Runnable
{
    final GooglePlayBilling billing;

    private final Runnable runnable;
    private final int retry;

    RetryRunnable(GooglePlayBilling billing, Runnable runnable, int retry)
    {
        this.billing = billing;

        this.runnable = runnable;
        this.retry = retry;
    }

    public final void run()
    {
        try
        {
            // Exceptions other than these two propagate to whatever posted this runnable.
            runnable.run();

        } catch (IllegalStateException e) {

            try
            {
                if (!GameSession.isStopped())
                {
                    GameSession.getExecutor().execute(new DelayedRetryRunnable(this, retry, runnable));
                }
            } catch (NullPointerException npe) { }

        } catch (NullPointerException npe) { }
    }
}
