package com.nativex.monetization.mraid;

import com.nativex.common.Log;

/**
 * The SDK log, marked as rich-media (MRAID) lines.
 */
public class MRAIDLogger {
    /**
     * The level is the same as Log.d. The prefix only marks the line.
     */
    public static void d(String message) {
        Log.d("MRAID: " + message);
    }

    public static void i(String message) {
        Log.i("MRAID: " + message);
    }
}
