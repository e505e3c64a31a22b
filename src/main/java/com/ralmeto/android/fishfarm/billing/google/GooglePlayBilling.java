/*
 * Wraps a lazily built BillingHelper and turns each billing step into a runnable sent through
 * postWithRetry, starting at attempt 0. RetryRunnable runs the step, and on IllegalStateException
 * DelayedRetryRunnable waits and calls postWithRetry again with the next count. Every step reaches
 * the helper via getHelper, so the helper is created on first use.
 */
package com.ralmeto.android.fishfarm.billing.google;

import android.app.Activity;
import android.content.Intent;

import com.ralmeto.android.fishfarm.billing.inapp.google.util.BillingHelper;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.ConsumeListener;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.Purchase;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.PurchaseListener;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.QueryInventoryListener;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.SetupListener;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

import java.util.List;

public final class GooglePlayBilling {

    private BillingHelper helper;

    GooglePlayBilling() {

    }

    /**
     * Attempts numbered 0 to 5 are posted, six in all; attempt 6 from a retry chain is dropped, as
     * is any attempt made while GameSession has no menu.
     */
    void postWithRetry(Runnable runnable, int retry)
    {
        if (retry <= 5)
        {
            GameMenu gameMenu = GameSession.getMenu();

            if (gameMenu != null)
            {
                gameMenu.post(new RetryRunnable(this, runnable, retry));
            }
        }
    }

    /**
     * Builds the helper on the first call, using the session's activity and a key trimmed from a
     * padded literal; later calls return the same instance.
     */
    final BillingHelper getHelper() {

        if(helper == null) {
            // key.length() is read after key already holds the substring(11) result, so the final
            // 14 characters are cut from that shorter string.
            String key;
            // the key is padded with filler characters on both ends
            helper = new BillingHelper(GameSession.getActivity(), (key = "GJH7HHffLfGMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApOK+9B259TWapht4p5Ib4zljInjUndvxorOKfA9vOp510bTvy2SrjaFsey83dXV0chAIZXEkVXlupxPpZbCAkpd5vAIIS6aN7HPTw4UNgrDMI/g3AZh4/SELkQ7sDtrCBjOep+6lKgmkMxWtZ/wYGKHzT9P/w2ZsC+pd4E/sKV0nUHpUhMo17G6Y0IjUdFgLpeepCaW8MA51ZKLBmbvPZacpFUy+X4c3I90aRWLynphBXXvUe12zuDaRZwJecQi0NnwTZvBtjRr+zyS/WXg/wQOzJ/ClzXQzMl817/z/R/Mriau96FkJoUn38is7Q2y9bwcwCKbmIkMDqVvvKgFjhwIDAQABElo3oKy942HJUZ".substring(11)).substring(0, key.length()-14));
            helper.initialize();
        }

        return helper;
    }

    final void disposeHelper()
    {
        try
        {
            if(helper != null) helper.dispose();
        } catch (Throwable e) { }
    }

    final void launchPurchaseFlow(Activity activity, String sku, PurchaseListener listener, String extraData)
    {
        postWithRetry(new PurchaseRunnable(this, activity, sku, listener, extraData), 0);
    }

    final void startSetup(SetupListener setupListener)
    {
        postWithRetry(new SetupRunnable(this, setupListener), 0);
    }

    final void consumeAsync(Purchase purchase, ConsumeListener consumeListener)
    {
        postWithRetry(new ConsumeRunnable(this, purchase, consumeListener), 0);
    }

    final void queryInventoryAsync(List<String> productIds, QueryInventoryListener queryInventoryListener)
    {
        postWithRetry(new QueryInventoryRunnable(this, productIds, queryInventoryListener), 0);
    }

    /**
     * Any exception from the helper is caught, so the method then reports false, the same as a
     * result the helper did not handle.
     */
    final boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        boolean result = false;

        try
        {
            result = getHelper().handleActivityResult(requestCode, resultCode, data);

        } catch (IllegalStateException e) { } catch (Exception e) { }

        return result;
    }
}
