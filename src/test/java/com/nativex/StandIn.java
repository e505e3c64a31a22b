package com.nativex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nativex.common.ServerConfig;
import com.nativex.server.AdServerStandIn;

import java.util.concurrent.Callable;

/**
 * The ad server stand-in shared by the SDK's tests, and a wait that runs the main looper while
 * the requests travel.
 */
public class StandIn {
    private static AdServerStandIn server;

    public static synchronized AdServerStandIn server() throws Exception {
        if (server == null)
            server = new AdServerStandIn();
        ServerConfig.setServerUrl(server.getBaseUrl());
        return server;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            Thread.sleep(10);
        }
    }

    /**
     * Waits until every queued request has run and reported.
     */
    public static void settle() throws Exception {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
