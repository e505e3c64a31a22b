/*
 * Runs on the game executor after a failed attempt: it sleeps for a random pause, then hands the
 * same work back to postWithRetry with the attempt count raised by one.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DelayedRetryRunnable implements Runnable
{
    final RetryRunnable retry;

    private final int retryAmount;
    private final Runnable runnable;

    DelayedRetryRunnable(RetryRunnable runnable, int retry, Runnable runnable2)
    {
        this.retry = runnable;

        this.retryAmount = retry;
        this.runnable = runnable2;
    }

    public final void run()
    {
        try
        {
            // nextFloat is in [0, 1), so the pause runs from 2500 ms to just under 7500 ms,
            // spreading retries out; an interrupt skips the rest of the pause and retries at once.
            Thread.sleep((int) (5 * 1000 * (GameSession.getGameContext().getRandom().nextFloat() + 0.5f)));

        } catch (InterruptedException ie) { retry.billing.postWithRetry(runnable, retryAmount + 1); return; }
          catch (NullPointerException npe)
          {
              return; // no more retries
          }

        String logMessage = "InAppPurchaseManagerGooglePlay retrying: " + (retryAmount + 1);
        retry.billing.postWithRetry(runnable, retryAmount + 1);
    }
}
