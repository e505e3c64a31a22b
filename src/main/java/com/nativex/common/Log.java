package com.nativex.common;

/**
 * The SDK's logger: writes to the Android log under the tag "nativeX", only while logging is
 * enabled.
 */
public class Log {
    private static final String TAG = "nativeX";
    /**
     * Off by default; enableLogging turns on every level at once, errors included.
     */
    private static boolean logging = false;

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static boolean isLogging() {
        return logging;
    }

    /**
     * The caller builds the message even when logging is off, so guard costly messages with
     * isLogging.
     */
    public static void d(String message) {
        if (logging)
            android.util.Log.d(TAG, message);
    }

    public static void d(String message, Throwable t) {
        if (logging)
            android.util.Log.d(TAG, message, t);
    }

    public static void e(String message) {
        if (logging)
            android.util.Log.e(TAG, message);
    }

    public static void e(String message, Throwable t) {
        if (logging)
            android.util.Log.e(TAG, message, t);
    }

    public static void i(String message) {
        if (logging)
            android.util.Log.i(TAG, message);
    }

    public static void w(String message) {
        if (logging)
            android.util.Log.w(TAG, message);
    }

    public static void w(String message, Throwable t) {
        if (logging)
            android.util.Log.w(TAG, message, t);
    }
}
