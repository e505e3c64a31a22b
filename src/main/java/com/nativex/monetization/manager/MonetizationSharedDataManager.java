package com.nativex.monetization.manager;

import android.content.Context;

import com.nativex.common.Log;
import com.nativex.monetization.enums.SDKResult;
import com.nativex.monetization.listeners.SDKResultListener;
import com.nativex.monetization.theme.DefaultTheme;
import com.nativex.monetization.theme.ThemeManager;

/**
 * What the SDK was set up with: the application context, the app id and the host's listener.
 * The screens refuse to run until the SDK is instantiated.
 */
public class MonetizationSharedDataManager {
    private static Context context = null;
    private static boolean instantiated = false;
    /**
     * appId is 0 until setAppId is called, and getCreateSessionBody sends it as it is.
     */
    private static int appId;
    private static SDKResultListener listener = null;

    public static Context getContext() {
        return context;
    }

    /**
     * The context is held in a static field for as long as the process lives.
     */
    public static void setContext(Context newContext) {
        context = newContext;
    }

    public static boolean isManagerInstantiated() {
        return instantiated;
    }

    public static void setManagerInstantiated(boolean isInstantiated) {
        instantiated = isInstantiated;
    }

    public static int getAppId() {
        return appId;
    }

    public static void setAppId(int id) {
        appId = id;
    }

    public static void setListener(SDKResultListener resultListener) {
        listener = resultListener;
    }

    /**
     * Makes sure the screens have a theme.
     */
    public static void checkTheme() {
        // Only a missing theme is replaced, so a theme the host set is kept.
        if (ThemeManager.getTheme() == null)
            ThemeManager.setTheme(new DefaultTheme());
    }

    /**
     * Hands a result to the host's listener.
     */
    public static void fireOnSDKResult(SDKResult result, Integer actionType) {
        // The result is logged even when no listener is set. The listener runs on the calling
        // thread.
        Log.d("SDK result " + result + " for " + SDKResult.getActionName(actionType) + " action.");
        if (listener != null)
            listener.onSDKResult(result, actionType);
    }
}
