package com.nativex.monetization.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nativex.common.Log;

/**
 * Takes the user out of the app to an offer.
 */
public class ActivityManager {

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the url outside the app (market or browser) and reports that the user leaves the app
     * for the action.
     */
    public static void moveToMarket(Context context, String url, Integer actionType) {
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            SDKResultManager.userLeavesApp(actionType);
        } catch (Exception e) {
            Log.e("ActivityManager: Could not open " + url, e);
        }
    }

    /**
     * Starts the installed app; false when it is not installed.
     */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null)
            return false;
        start(context, intent);
        return true;
    }
}
