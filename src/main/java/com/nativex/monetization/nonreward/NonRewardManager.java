/*
 * Static entry point for non-reward ads. createBanner and createInterstitial require a session and
 * a network connection, build a GetFeaturedOffer URL for the ad unit and theme, and start a
 * NonRewardManager$HttpThread with a message code that selects show, store or banner handling.
 * That thread later fills bannerInstance or unityInterstitial and calls the listeners kept in the
 * package-visible static fields. When a check fails, a new session is requested and the failure is
 * reported at once. Stored interstitials are shown later through showPendingInterstitial.
 */
package com.nativex.monetization.nonreward;

import android.content.Context;

import com.nativex.advertiser.NetworkConnectionManager;
import com.nativex.common.Log;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.business.OfferFull;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.listeners.BannerCreated;
import com.nativex.monetization.listeners.OnInterstitialDownloadComplete;
import com.nativex.monetization.listeners.OnInterstitialDownloadCompleteUnity;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.SDKResultManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.manager.SharedPreferenceManager;

import org.apache.http.client.HttpClient;

/**
 * Manager class for showing the non reward ads.
 */
public class NonRewardManager {
    private static int interstitialTheme = -1;
    private static int bannerTheme = -1;

    private static OfferFull featuredOffer = null;

    /**
     * Cached banner. While it is set, createBanner returns it without downloading; destroyBanner
     * clears it.
     */
    static NonRewardBanner bannerInstance = null;
    static Interstitial unityInterstitial = null;

    public static final String TYPE_INTERSTITIAL = "Interstitial";
    public static final String TYPE_BANNER = "Banner";

    public static final String EXTRA_URL = "url";

    private static final int MSG_INTERSTITIAL_SUCCESS_SHOW = 32133;
    private static final int MSG_BANNER_SUCCESS = 342332;
    private static final int MSG_INTERSTITIAL_SUCCESS_STORE = 3424332;
    private static final int MSG_BANNER_SUCCESS_SHOW = 3424222;
    private static final int MSG_FAIL = 663242;

    /**
     * Package-visible so NonRewardManager$HttpThread can call them and then clear them. Only the
     * latest request's listeners are kept.
     */
    static BannerCreated bannerListener;
    static OnInterstitialDownloadComplete interstitialListener;

    /**
     * Optional client for the next download only. NonRewardManager$HttpThread clears it when that
     * download ends.
     */
    static HttpClient client = null;

    public static boolean createBanner(Context context, BannerCreated listener) {
        return createBanner(context, listener, true);
    }

    public static boolean createBanner(Context context, BannerCreated listener, boolean showOnSuccess) {
        boolean result = true;

        // The cached banner goes to the listener and the method still returns true. In this case
        // showOnSuccess is ignored.
        if (bannerInstance != null) {
            if (listener != null)
                listener.bannerCreated(bannerInstance);

        } else {
            if (SessionManager.hasSession() && NetworkConnectionManager.getInstance(context).isConnected()) {
                bannerListener = listener;
                // Returns true once the download starts; the listener hears the result later
                // through the thread.
                new NonRewardManager$HttpThread(generateUrl(SessionManager.getSessionId(), TYPE_BANNER, bannerTheme),
                        showOnSuccess ? MSG_BANNER_SUCCESS_SHOW : MSG_BANNER_SUCCESS, context, false);
            } else {
                SessionManager.createSession();
                if (listener != null)
                    listener.bannerCreated(null);
                SDKResultManager.actionFailed(7);
                result = false;
            }
        }

        return result;
    }

    public static boolean createInterstitial(Context context, OnInterstitialDownloadComplete listener,
            boolean showOnSuccess) {
        return createInterstitial(context, listener, showOnSuccess, false);
    }

    public static boolean createInterstitial(Context context, OnInterstitialDownloadComplete listener,
            boolean showOnSuccess, boolean isUnity) {
        boolean result = false;

        // The listener is stored before the checks, so the failure branch can notify it and clear
        // it.
        interstitialListener = listener;

        if (NetworkConnectionManager.getInstance(context).isConnected() && SessionManager.hasSession()) {
            new NonRewardManager$HttpThread(generateUrl(SessionManager.getSessionId(), TYPE_INTERSTITIAL, interstitialTheme),
                    showOnSuccess ? MSG_INTERSTITIAL_SUCCESS_SHOW : MSG_INTERSTITIAL_SUCCESS_STORE, context, isUnity);
            result = true;
        } else {
            SessionManager.createSession();
            if (interstitialListener != null) {
                interstitialListener.downloadComplete(false);
                interstitialListener = null;
            }

            // A failed start also drops any view preset by createInterstitialUnity.
            unityInterstitial = null;
            SDKResultManager.actionFailed(6);
        }

        return result;
    }

    public static boolean createInterstitialUnity(Context context, OnInterstitialDownloadCompleteUnity listener,
            Interstitial webView) {
        // The download thread reuses this view instead of creating an Interstitial. This path
        // always shows on success and takes the Unity branch.
        unityInterstitial = webView;

        return createInterstitial(context, listener, true, true);
    }

    public static void destroyBanner() {
        if (bannerInstance != null) {
            bannerInstance.destroy();
            bannerInstance = null;
        }
    }

    private static String generateUrl(String sessionId, String adUnitId, int themeId) {
        StringBuilder sb = new StringBuilder();
        // For session "abc", the Banner unit and the default theme -1, the relative path is
        // MaapApi/GetFeaturedOffer.aspx?SessionId=abc&AdUnitId=Banner&ThemeId=-1. Values are
        // appended without URL encoding.
        sb.append("MaapApi/GetFeaturedOffer.aspx?").append("SessionId=").append(sessionId).append("&AdUnitId=")
                .append(adUnitId).append("&ThemeId=").append(themeId);

        String relativePath = sb.toString();
        String url = ServerConfig.applyConfiguration(relativePath);

        Log.i("NonRewardManager: generated url = " + url);

        return url;
    }

    public static NonRewardBanner getBanner() {
        return bannerInstance;
    }

    public static int getBannerTheme() {
        return bannerTheme;
    }

    public static OfferFull getFeaturedOffer() {
        return featuredOffer;
    }

    public static int getInterstitialTheme() {
        return interstitialTheme;
    }

    public static void setBannerTheme(int theme) {
        bannerTheme = theme;
    }

    public static void setFeaturedOffer(OfferFull offer) {
        featuredOffer = offer;
    }

    /**
     * Changing the theme discards any stored interstitial, but only when
     * MonetizationSharedDataManager has a context.
     */
    public static void setInterstitialTheme(int theme) {
        interstitialTheme = theme;

        if (MonetizationSharedDataManager.getContext() != null) {
            SharedPreferenceManager pref = new SharedPreferenceManager(MonetizationSharedDataManager.getContext());
            pref.clearInterstitialData();
        }
    }

    public static void showFeaturedOffer(Context context) {
        ServerRequestManager.getInstance().getNonRewardFeaturedOffer(context);
    }

    public static boolean showPendingInterstitial(Context context) {
        try {
            SharedPreferenceManager sp = new SharedPreferenceManager();

            String url = sp.loadInterstitialUrl();
            String typeHtml = sp.loadInterstitialBody();

            // Both the URL and the body must be stored. The data is cleared after launch, so a
            // stored interstitial is shown at most once.
            if (url != null && typeHtml != null) {
                ActivityManager.startNonRewardInterstitial(context, url, typeHtml);

                sp.clearInterstitialData();

                return true;
            } else {
                Log.w("NonRewardManager: No interstitial data stored.");
            }
        } catch (Exception e) {
            Log.e("NonRewardManager: Exception caught in showPendingInterstitial", e);
        }

        // Reached for missing data and for exceptions. Both report a type 6 failure and return
        // false.
        SDKResultManager.actionFailed(6);
        return false;
    }
}
