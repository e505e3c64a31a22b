package com.nativex.monetization;

import android.content.Context;

import com.nativex.common.ServerConfig;
import com.nativex.monetization.listeners.SDKResultListener;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.manager.SharedPreferenceManager;

/**
 * What a host calls to use the monetization SDK: set it up with its app id and a listener for the
 * results, then show the offerwall or the web offerwall. The SDK's screens run only while it is
 * set up. Banners, interstitials and the featured offer come from NonRewardManager.
 */
public class MonetizationSDK {
    private final int appId;

    public MonetizationSDK(Context context, int appId, SDKResultListener listener) {
        this.appId = appId;
        // Only the application context is kept, so the passed Activity is not held.
        MonetizationSharedDataManager.setContext(context.getApplicationContext());
        MonetizationSharedDataManager.setAppId(appId);
        MonetizationSharedDataManager.setListener(listener);
        // Made only for what its constructor does; the instance is dropped.
        new SharedPreferenceManager(context.getApplicationContext());
        // The flag is set only after context, app id and listener are in place, so a screen that
        // sees it finds them.
        MonetizationSharedDataManager.setManagerInstantiated(true);
        SessionManager.createSession();
    }

    public void showOfferwall(Context context) {
        ActivityManager.startOfferWallActivity(context);
    }

    public void showWebOfferwall(Context context) {
        ActivityManager.startWebOfferwallActivity(context,
                ServerConfig.applyConfiguration("AfppApi/WebOfferwall.aspx?AppId=" + appId), 1, 1);
    }

    /**
     * Ends the session; the screens refuse to run until the SDK is set up again.
     */
    public void release() {
        SessionManager.endSession();
        // Once the flag is cleared the screens refuse to run.
        MonetizationSharedDataManager.setManagerInstantiated(false);
        // Cleared so that no result reaches the host after release.
        MonetizationSharedDataManager.setListener(null);
    }
}
