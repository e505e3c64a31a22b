/*
 * Callback for a loaded network setting; it stores the setting as the manager's query and stamps
 * queryTime with the server-clock game time at that moment.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.network.SettingCallback;

final class QueryStateSetter extends SettingCallback
{
    final PurchaseManager manager;

    QueryStateSetter(PurchaseManager manager) {

        this.manager = manager;
    }

    @Override
    protected final void onSettingLoaded(String setting)
    {
        String logMessage = "InAppPurchaseManagerGooglePlay Setting query: " + setting;

        manager.query = setting;
        manager.queryTime = ServerClock.getGameTime();
    }
}
