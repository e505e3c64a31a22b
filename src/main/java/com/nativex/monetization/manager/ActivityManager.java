package com.nativex.monetization.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nativex.common.Log;
import com.nativex.monetization.activities.ComplexVideoOfferActivity;
import com.nativex.monetization.activities.HistoryActivity;
import com.nativex.monetization.activities.InterstitialActivity;
import com.nativex.monetization.activities.OfferDescriptionActivity;
import com.nativex.monetization.activities.OfferwallActivity;
import com.nativex.monetization.activities.WebOfferwallActivity;
import com.nativex.monetization.business.OfferBasic;

/**
 * Starts the SDK's screens and takes the user out of the app to an offer.
 */
public class ActivityManager {

    /**
     * Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a context that is not an Activity,
     * such as the application context, throws.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startOfferWallActivity(Context context) {
        start(context, new Intent(context, OfferwallActivity.class));
    }

    public static void startHistoryActivity(Context context) {
        start(context, new Intent(context, HistoryActivity.class));
    }

    /**
     * Opens the web offerwall at the given page; offerwallType tells a reward wall (1) from a
     * non-reward one (0).
     */
    public static void startWebOfferwallActivity(Context context, String url, int offerwallType, Integer actionType) {
        Intent intent = new Intent(context, WebOfferwallActivity.class);
        // This key is a literal rather than a constant, so it has to match the key the web
        // offerwall reads by hand.
        intent.putExtra("WebDiscoveryWallUrl", url);
        intent.putExtra(WebOfferwallActivity.EXTRA_OFFERWALL_TYPE, offerwallType);
        // An Integer goes in as a Serializable extra, so a null action type is stored without
        // failing.
        intent.putExtra(WebOfferwallActivity.EXTRA_ACTION_TYPE, actionType);
        start(context, intent);
    }

    public static void startOfferDescriptionActivity(Context context, OfferBasic offer, Integer actionType) {
        // The offer is handed over in a static field instead of the intent, so a later call
        // overwrites an offer that has not been read yet.
        OfferDescriptionActivity.transitOffer = offer;
        Intent intent = new Intent(context, OfferDescriptionActivity.class);
        intent.putExtra(OfferDescriptionActivity.EXTRA_OFFER_TYPE, actionType);
        start(context, intent);
    }

    public static void startComplexVideoOfferActivity(Context context, String videoUrl, String actionUrl,
            Integer currencyId, long offerId, Integer actionType) {
        Intent intent = new Intent(context, ComplexVideoOfferActivity.class);
        intent.putExtra(ComplexVideoOfferActivity.EXTRA_VIDEO_URL, videoUrl);
        intent.putExtra(ComplexVideoOfferActivity.EXTRA_ACTION_URL, actionUrl);
        // Both Integer ids go in as Serializable extras, and a null is stored as it is.
        intent.putExtra(ComplexVideoOfferActivity.EXTRA_CURRENCY_ID, currencyId);
        intent.putExtra(ComplexVideoOfferActivity.EXTRA_OFFER_ID, offerId);
        intent.putExtra(ComplexVideoOfferActivity.EXTRA_ACTION_TYPE, actionType);
        start(context, intent);
    }

    /**
     * Shows an interstitial ad page: its HTML as downloaded from url.
     */
    public static void startNonRewardInterstitial(Context context, String url, String html) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.putExtra(InterstitialActivity.EXTRA_URL, url);
        intent.putExtra(InterstitialActivity.EXTRA_HTML, html);
        start(context, intent);
    }

    /**
     * Opens the url outside the app (market or browser) and reports that the user leaves the app
     * for the action.
     */
    public static void moveToMarket(Context context, String url, Integer actionType) {
        try {
            // When no app can open the URL, startActivity throws ActivityNotFoundException and the
            // catch below takes over.
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // This is reported only after the start returned normally, so a failed open is never
            // reported as the user leaving.
            SDKResultManager.userLeavesApp(actionType);
        } catch (Exception e) {
            Log.e("ActivityManager: Could not open " + url, e);
        }
    }

    /**
     * Starts the installed app; false when it is not installed.
     */
    public static boolean launchApp(Context context, String packageName) {
        // This is null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null)
            return false;
        // The flag logic in start applies here too, so a launch from a non-Activity context opens
        // in a new task.
        start(context, intent);
        return true;
    }
}
