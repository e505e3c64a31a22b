package com.nativex.monetization.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.nativex.common.Log;
import com.nativex.monetization.enums.Language;

/**
 * This manager is responsible for handling the shared preferences of the
 * monetization package.
 */
public class SharedPreferenceManager {

    public static final String AVAILABLE_BALANCE_RESPONSE = "AvailableBalanceResponse";
    public static final String CACHED_GET_BALANCES = "CachedGetBalances";
    /**
     * The stored key keeps this exact spelling; changing it would orphan values already saved on
     * devices.
     */
    public static final String CACHED_REDEEM_BALANCE = "CahcedRedeemBalance";
    public static final String PREVIOUS_SESSION_END_TIME = "PreviousSessionEndTime";
    public static final String PREVIOUS_SESSION_ID = "PreviousSessionIdString";
    public static final String SELECTED_CURRENCY_NAME = "SelectedCurrencyName";
    /**
     * Preference file name; every instance reads and writes this one file.
     */
    public static final String sharedPrefsIdentifier = "com.nativex.monetization";
    public static final String PREF_INTERSTITIAL_BODY = "InterstitialBody";
    public static final String PREF_INTERSTITIAL_URL = "InterstitialUrl";
    public static final String PREF_LANGUAGE = "Language";

    /**
     * Shared by all instances and set only once; a later constructor with a different context
     * reuses the first one until release clears it.
     */
    private static SharedPreferences sharedPreferences;

    public SharedPreferenceManager() {
        this(null);
    }

    /**
     * With a null argument the shared data manager's context is used; if that is also null and the
     * field is unset, getSharedPreferences throws.
     */
    public SharedPreferenceManager(Context context) {
        if (null == context) {
            context = MonetizationSharedDataManager.getContext();
        }

        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(sharedPrefsIdentifier, Context.MODE_PRIVATE);
        }

        // Also initializes the advertiser preference manager.
        com.nativex.advertiser.SharedPreferenceManager.initialize(context);
    }

    public static boolean isInitialized() {
        return (sharedPreferences != null);
    }

    /**
     * After release, instance methods throw NullPointerException until a new instance is
     * constructed. The ones without try/catch pass it to the caller.
     */
    public static void release() {
        sharedPreferences = null;
        com.nativex.advertiser.SharedPreferenceManager.release();
    }

    /**
     * Removes the interstitial data from the shared preferences.
     */
    public void clearInterstitialData() {
        try {
            Editor ed = sharedPreferences.edit();
            ed.remove(PREF_INTERSTITIAL_BODY);
            ed.remove(PREF_INTERSTITIAL_URL);
            // commit writes synchronously and both keys change together, so body and url are never
            // left half cleared.
            ed.commit();
        } catch (Exception e) {
            Log.e("SharedPreferenceManager: Exception caught while clearing interstitial data", e);
        }
    }

    /**
     * Removes the selected currency name from the shared preferences.
     */
    public void clearSelectedCurrencyName() {
        sharedPreferences.edit().remove(SELECTED_CURRENCY_NAME).commit();
    }

    /**
     * Removes the available balance record from preferences.
     */
    public void clearStoredDeviceBalance() {
        sharedPreferences.edit().remove(AVAILABLE_BALANCE_RESPONSE).commit();
    }

    /**
     * Gets the previously stored available balance response from preferences.
     *
     * @return The balance response.
     */
    public String getAvailableBalanceResponse() {
        return sharedPreferences.getString(AVAILABLE_BALANCE_RESPONSE, null);
    }

    /**
     * Gets the saved language from the shared preferences.
     *
     * @return The language name.
     */
    public String getLanguge() {
        // Falls back to the English name when no language was stored.
        return sharedPreferences.getString(PREF_LANGUAGE, Language.ENGLISH.toString());
    }

    /**
     * Gets the previously stored session end time from preferences.
     *
     * @return The end time.
     */
    public String getPreviousSessionEndTime() {
        String time = sharedPreferences.getString(PREVIOUS_SESSION_END_TIME, null);
        // Wraps the stored value in the "/Date(...)/" form; a stored "1500" comes back as
        // "/Date(1500)/". Null means nothing was stored.
        return time != null ? "/Date(" + time + ")/" : null;
    }

    /**
     * Gets the stored session ID from preferences.
     *
     * @return The session ID.
     */
    public String getPreviousSessionId() {
        return sharedPreferences.getString(PREVIOUS_SESSION_ID, null);
    }

    /**
     * Checks whether the client had previously selected a currency to redeem
     * and returns the selected currency.
     *
     * @return The selected currency or empty string if none is found.
     */
    public String getSelectedCurrencyName() {
        // Returns "" rather than null when nothing was stored; use hasSelectedCurrencyName to tell
        // the two cases apart.
        return sharedPreferences.getString(SELECTED_CURRENCY_NAME, "");
    }

    /**
     * Checks whether there was a session end time stored in the shared
     * preferences.
     *
     * @return True if session end time is stored in the shared preferences,
     *         false otherwise.
     */
    public boolean hasPreviousSessionEndTime() {
        // True whenever any end time string was stored, including an empty one.
        return getPreviousSessionEndTime() != null;
    }

    /**
     * Checks whether the client had previously selected a currency to redeem.
     *
     * @return True if selected currency name is stored in the shared
     *         preferences, false otherwise.
     */
    public boolean hasSelectedCurrencyName() {
        // A null default is used here because the getter's "" default would hide a missing key.
        return sharedPreferences.getString(SELECTED_CURRENCY_NAME, null) != null;
    }

    /**
     * Gets the previously stored cached balances string from preferences.
     *
     * @return The balances string.
     */
    public String loadBalances() {
        return sharedPreferences.getString(CACHED_GET_BALANCES, null);
    }

    /**
     * Gets the previously stored Interstitial body from preferences.
     *
     * @return The body.
     */
    public String loadInterstitialBody() {
        try {
            return sharedPreferences.getString(PREF_INTERSTITIAL_BODY, null);
        } catch (Exception e) {
            Log.e("SharedPreferenceManager: Exception caught while loading interstitial body", e);
        }
        return null;
    }

    /**
     * Gets the previously stored Interstitial URL from preferences.
     *
     * @return The URL.
     */
    public String loadInterstitialUrl() {
        try {
            return sharedPreferences.getString(PREF_INTERSTITIAL_URL, null);
        } catch (Exception e) {
            Log.e("SharedPreferenceManager: Exception caught while loading interstitial url", e);
        }
        return null;
    }

    /**
     * Gets the previously stored cached redeem balance from preferences.
     *
     * @return The redeem balance string.
     */
    public String loadRedeemBalance() {
        return sharedPreferences.getString(CACHED_REDEEM_BALANCE, null);
    }

    /**
     * Saves the available balance response string.
     *
     * @param response The available balance string.
     */
    public void storeAvailableBalanceResponse(String response) {
        // Putting null removes the key on Android, so a null response acts as a clear.
        sharedPreferences.edit().putString(AVAILABLE_BALANCE_RESPONSE, response).commit();
    }

    /**
     * Saves the get balances string in preferences if balances not null, removes
     * it otherwise.
     */
    public void storeBalances(String balances) {
        // A null argument deletes the cached balances rather than storing null.
        Editor ed = sharedPreferences.edit();
        if (balances == null) {
            ed.remove(CACHED_GET_BALANCES);
        } else {
            ed.putString(CACHED_GET_BALANCES, balances);
        }
        ed.commit();
    }

    /**
     * Saves the Interstitial data to shared preferences.
     */
    public void storeInterstitial(String url, String body) {
        try {
            Editor ed = sharedPreferences.edit();
            // Both values go in one commit, so a reader never sees a url from one save with a body
            // from another.
            ed.putString(PREF_INTERSTITIAL_BODY, body);
            ed.putString(PREF_INTERSTITIAL_URL, url);
            ed.commit();
        } catch (Exception e) {
            Log.e("SharedPreferenceManager: Exception caught while storing interstitial data.");
        }

    }

    /**
     * Saves the Nativex language to sharedpreferences.
     *
     * @param language The Language to save.
     */
    public void storeLanguage(Language language) {
        try {
            Editor ed = sharedPreferences.edit();
            // A null language throws here and is only logged; nothing is stored.
            ed.putString(PREF_LANGUAGE, language.toString());
            ed.commit();
        } catch (Exception e) {
            // The log text says interstitial data although this path stores the language.
            Log.e("SharedPreferenceManager: Exception caught while storing interstitial data.");
        }

    }

    /**
     * Saves the previous session end time string.
     *
     * @param sessionEndTime The end time string.
     */
    public void storePreviousSessionEndTime(String sessionEndTime) {
        sharedPreferences.edit().putString(PREVIOUS_SESSION_END_TIME, sessionEndTime).commit();
    }

    /**
     * Saves the session ID string.
     *
     * @param sessionId The session ID.
     */
    public void storePreviousSessionId(String sessionId) {
        sharedPreferences.edit().putString(PREVIOUS_SESSION_ID, sessionId).commit();
    }

    /**
     * Saves the redeem balance string. If null removes it.
     *
     * @param redeemResponse The redeem balance response string.
     */
    public void storeRedeemBalance(String redeemResponse) {
        Editor ed = sharedPreferences.edit();
        if (redeemResponse == null) {
            ed.remove(CACHED_REDEEM_BALANCE);
        } else {
            ed.putString(CACHED_REDEEM_BALANCE, redeemResponse);
        }
        ed.commit();
    }

    /**
     * Saves the previously selected currency.
     *
     * @param currencyName The currency name.
     */
    public void storeSelectedCurrencyName(String currencyName) {
        sharedPreferences.edit().putString(SELECTED_CURRENCY_NAME, currencyName).commit();
    }
}
