package com.nativex.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.nativex.advertiser.SharedPreferenceManager;

/**
 * Keeps the external tracking record: the date the SDK first ran on the device and the last time
 * it tracked. The handler lives from createHandler until release.
 */
public class ExternalTrackingManager {
    private static Handler handler = null;

    public static synchronized void createHandler(Activity activity) {
        // Later calls before release do nothing, so the record is written once per handler.
        if (handler != null)
            return;
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceManager prefs = new SharedPreferenceManager();
                long now = System.currentTimeMillis();
                // -1 means no date is stored yet, so the first-run date is never overwritten.
                if (prefs.loadExternalTrackingDeviceDate() == -1)
                    prefs.storeExternalTrackingDeviceDate(now);
                prefs.storeLastTrackTime(now);
            }
        });
    }

    public static synchronized void release() {
        if (handler != null) {
            // Drops the posted write if it has not run yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
