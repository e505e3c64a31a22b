package com.nativex.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Times the SDK's operations: timestamp marks the start of a key, recordTime logs the time since.
 */
public class StatsDManager {
    private static final Map<String, Long> timestamps = new HashMap<String, Long>();

    public static synchronized void timestamp(String key) {
        // A second timestamp for the same key restarts its timing.
        timestamps.put(key, System.currentTimeMillis());
    }

    public static synchronized void recordTime(String key) {
        // remove makes each start count once; a second recordTime logs nothing.
        Long start = timestamps.remove(key);
        // Wall-clock time, so a clock change can skew a reading or make it negative.
        if (start != null)
            Log.i("StatsD: " + key + " took " + (System.currentTimeMillis() - start) + " ms");
    }

    public static synchronized void release() {
        timestamps.clear();
    }
}
