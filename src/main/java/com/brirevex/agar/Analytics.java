/*
 * Builds analytics events as JSON objects and hands them to SalmiakkiClient. Each event starts
 * from getCommonEventProperties (time, session length, volume, headset and campaign), and caller
 * key/value pairs are added on top. trackAlways sends an event whenever SALMIAKKI_ENABLED is set.
 * trackOptional sends only while SALMIAKKI_ALL is true; it starts false and is set by the sampling
 * draw in prepareAnalytics. prepareAnalytics sets the super properties, including the persistent
 * id from distinctId, queues client init on SlowOperations, then logs the session and any stored
 * install referrers.
 */
package com.brirevex.agar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class Analytics {

    /**
     * A 36-character alphabet used to generate ids; distinctIdAsInteger reads its indices as
     * base-36 digits.
     */
    final private static String distinct_id_choices = "0123456789abcdefghijklmnopqrstuvwxyz";

    static boolean SALMIAKKI_ENABLED = true;
    /**
     * Three days expressed in seconds (259200).
     */
    static int SALMIAKKI_EXPIRATION = 3*24*60*60;
    /**
     * A percentage: prepareAnalytics enables optional events when nextInt(100) is below it, so 100
     * means every device and 0 means none.
     */
    static int SALMIAKKI_SAMPLE_RATE = 100;
    static String SALMIAKKI_URL = "http://api.vendor.example/api/v1/events";
    static int SALMIAKKI_MAX_DISPATCH = 40;
    static String SALMIAKKI_ID = "YOUR_SALMIAKKI_PROJECT_ID";

    static int ANALYTICS_DISPATCH_INTERVAL=100;
    static boolean SALMIAKKI_ALL = false;
    /**
     * Cache for distinctIdAsInteger; 0 means not computed yet.
     */
    static int distinct_id_as_number = 0;

    /**
     * Looks in the module's shared prefs, then in the default SharedPreferences, and otherwise
     * generates a new id. The id is written back to the persistent store only when it came from
     * the default prefs or was just generated.
     */
    static String distinctId() {
        String distinctid = (String)Agar.mBrirevexModule.get_sharedprefs("brirevex.distinct_id", null);
        HashMap<String, Object> newValues = null;
        if (distinctid == null) {
            // migrate an id stored in the default preferences
            SharedPreferences g = PreferenceManager.getDefaultSharedPreferences(Agar.mApp);
            distinctid = g.getString("brirevex.distinct_id", null);
            if (distinctid != null) {
                newValues = new HashMap<String, Object>();
            }
        }
        if (distinctid==null) {
            // 16 characters, each drawn uniformly from the 36 choices.
            char randomid[] = new char[16];
            for (int i=0; i<randomid.length; i++)
                randomid[i]=distinct_id_choices.charAt(Agar.mRandom.nextInt(distinct_id_choices.length()));
            distinctid = new String(randomid);
            newValues = new HashMap<String, Object>();
        }
        if (newValues != null) {
            newValues.put("brirevex.distinct_id", distinctid);
            Agar.mBrirevexModule.set_persistent_values(newValues);
        }
        // The result is read back from the persistent store rather than taken from the local
        // variable; "strange" is returned only if that store has no entry.
        return (String)Agar.mBrirevexModule.get_persistent_value("brirevex.distinct_id","strange");
    }

    /**
     * Reads the last two characters of the id as base-36 digits, e.g. an id ending "1z" gives 1*36
     * + 35 = 71, so results fall in 0..1295. Ids of four or fewer characters leave the result 0. A
     * computed 0 (id ending "00") is not distinguishable from "not cached", so it is recomputed on
     * each call.
     */
    static int distinctIdAsInteger() {
        if (distinct_id_as_number!=0)
            return distinct_id_as_number;
        String text = distinctId();
        if (text.length() > 4) {
            int x = 0;
            // i = -2 reads the second-to-last character, then i = -1 reads the last one.
            for (int i = -2; i < 0; i++)
                x = x * distinct_id_choices.length() + distinct_id_choices.indexOf(text.codePointAt(text.length() + i));
            distinct_id_as_number = x;
        }
        return distinct_id_as_number;
    }

    static void event(String name, Map<String, ?> parameters) {
        event(name, parameters, false);
    }

    /**
     * commit chooses between trackAlways and trackOptional. Caller parameters overwrite common
     * properties that have the same key. A value that put rejects is reported, and the remaining
     * entries are still added.
     */
    static private void event(String name, Map<String, ?> parameters, boolean commit) {
        JSONObject e = getCommonEventProperties();
        if (parameters != null) {
            for(Map.Entry<String, ?> entry : parameters.entrySet()) {
                try {
                    e.put(entry.getKey(), entry.getValue());
                } catch (JSONException err) {
                    Agar.reportException(err);
                }
            }
        }
        if (commit)
            trackAlways(name, e);
        else
            trackOptional(name, e);
    }

    static void eventAlways(String name, Map<String, ?> parameters) {
        event(name, parameters, true);
    }

    /**
     * more must hold alternating String keys and values, so its length must be even. A value that
     * put rejects is retried as its toString(). Any other JSONException stops the remaining
     * fields, and the partly filled object is still returned.
     */
    static JSONObject getCommonEventProperties(Object ...more) {
        JSONObject e = new JSONObject();
        try {
            // Unix time in seconds, with milliseconds kept as the fraction.
            e.put("time", System.currentTimeMillis()/1000.0);
            e.put("sessiontime", Agar.sessionLength());
            // Volume and headset state are added only when an AudioManager exists.
            if (Agar.mAudioManager != null) {
                e.put("volume", Agar.getVolume());
                e.put("headset", Agar.mBCHandler.AM_isWiredHeadsetOn(Agar.mAudioManager));
            }
            e.put("campaign", Agar.mCurrentCampaign);
            int i;
            for (i = 0; i < more.length; i += 2) {
                try {
                    e.put((String) more[i], more[i + 1]);
                }
                catch (JSONException err1) {
                    e.put((String) more[i], more[i + 1].toString());
                }
            }
        } catch (JSONException err) {
            Agar.LogDebug("bad analytics json", err);
        }
        return e;
    }

    static void logDownloadError(String url, Exception error) {
        trackOptional("downloaderror", getCommonEventProperties("url", url, "class", error.getClass().toString()));
    }

    /**
     * Must run before optional events can be sent, since it is the only shown place that can set
     * SALMIAKKI_ALL.
     */
    static void prepareAnalytics() {
        if (SALMIAKKI_ENABLED) {
            JSONObject superProps = new JSONObject();
            try {
                superProps.put("distinct_id", Analytics.distinctId());
                superProps.put("project_id", SALMIAKKI_ID);
                superProps.put("package", Agar.mPackageName);
            } catch (JSONException e) {
                // Will not happen
            }
            SalmiakkiClient.setSuperProperties(superProps);
            // On the SlowOperations thread, where every other use of the database runs.
            SlowOperations.call(new Runnable() {
                public void run() {
                    try {
                        SalmiakkiClient.init();
                    } catch (Exception err) {
                        Agar.reportException(err);
                    }
                }
            });
            // Sampling draw: with SALMIAKKI_SAMPLE_RATE 100 every session tracks optional events;
            // with 25, about a quarter of sessions do.
            if (Agar.mRandom.nextInt(100) < SALMIAKKI_SAMPLE_RATE)
                SALMIAKKI_ALL = true;
        }
        event("session", null);
        // Install referrers stored under "brirevex.installs" are sent once per entry.
        SharedPreferences tp = Agar.mApp.getSharedPreferences("brirevex.installs", Context.MODE_PRIVATE);
        Map<String,?> referrals = tp.getAll();
        if (referrals != null && referrals.size() > 0) {
            for (Map.Entry<String, ?> entry : referrals.entrySet()) {
                String str = entry.getValue().toString();
                Agar.LogDebug("install referrer is %s", str);
                // Referrers mentioning "brirevex" in any case are always tracked. Others are
                // tracked only when optional events are on.
                boolean brirevex = str.toLowerCase().contains("brirevex");
                if (brirevex || SALMIAKKI_ALL) {
                    JSONObject e = getCommonEventProperties("referrer", str);
                    if (brirevex)
                        trackAlways("install", e);
                    else
                        trackOptional("install", e);
                }
            }
            // The whole store is cleared even for referrers that were not tracked, so those are
            // dropped rather than retried next session.
            tp.edit().clear().commit();
        }
    }

    static void reportAudioAbort(String errorcode) {
        trackOptional("audioabort", getCommonEventProperties("reason", errorcode));
    }

    static void reportAudioStart(int duration, String asset) {
        trackOptional("play", getCommonEventProperties("duration", duration, "name", asset));
    }

    /**
     * Always tracked. When there is a cause, its text is appended unless the message already
     * contains it, and the stack frames are taken from the cause, not from the outer throwable.
     * Only one level of cause is followed. Each frame is formatted as class:method(line).
     */
    static void reportException(Throwable err) {
        String msg;
        if (err instanceof MiniPython.ExecutionError)
            msg = ((MiniPython.ExecutionError)err).toDetailedString();
        else
            msg = err.toString();
        if (err.getCause() != null) {
            err = err.getCause();
            String causemsg = err.toString();
            if (!msg.contains(causemsg))
                msg += " caused by " + causemsg;
        }
        List<String> caused = new ArrayList<String>();
        StackTraceElement[] stack = err.getStackTrace();
        for(StackTraceElement ste : stack)
            caused.add(String.format("%s:%s(%s)", ste.getClassName(), ste.getMethodName(), Integer.toString(ste.getLineNumber())));
        trackAlways("exception", getCommonEventProperties("exception", msg, "stack", caused, "state", Agar.getInternalState()));
    }

    static void reportLargestShake(int value) {
        trackOptional("largestshake", getCommonEventProperties("force", value));
    }

    static void reportVolumeChange(int stage) {
        trackOptional("volumechange", getCommonEventProperties("change", stage));
    }

    static private void trackAlways(String name, JSONObject props) {
        // Values are passed through Util.javaToJSONFixup before queuing; the same happens in
        // trackOptional.
        props = (JSONObject)Util.javaToJSONFixup(props);
        if (SALMIAKKI_ENABLED)
            SalmiakkiClient.addEntry(name, props);
    }

    static private void trackOptional(String name, JSONObject props) {
        props = (JSONObject)Util.javaToJSONFixup(props);
        if (SALMIAKKI_ALL)
            SalmiakkiClient.addEntry(name, props);
    }
}
