package com.nativex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.communication.AsyncTaskManager;
import com.nativex.server.AdServerStandIn;

import java.util.concurrent.Callable;

/**
 * The ad server stand-in shared by the SDK's tests, and a wait that runs the main looper while
 * the requests travel.
 */
public class StandIn {
    /**
     * One server for the whole JVM, so every test class shares it and its request log.
     */
    private static AdServerStandIn server;

    public static AdServerStandIn server() throws Exception {
        // Locked on the class so two threads cannot each create a server.
        synchronized (StandIn.class) {
            if (server == null)
                server = new AdServerStandIn();
        }
        // Set on every call, since a test may have pointed ServerConfig at a server of its own.
        ServerConfig.setServerUrl(server.getBaseUrl());
        // Requests an earlier test queued run now, before this test starts logging.
        drain();
        return server;
    }

    /**
     * Waits until the requests queued so far (e.g. by an earlier test) have run.
     */
    public static void drain() throws Exception {
        final boolean[] done = { false };
        // The marker sends nothing, because shouldExecute is false; drain waits only for its
        // listener to fire.
        Request marker = new Request() {
            @Override
            public void generateRequest() {
            }

            @Override
            public Response generateResponse() {
                return null;
            }

            @Override
            public boolean shouldExecute() {
                return false;
            }
        };
        marker.setListener((successful, response) -> done[0] = true);
        AsyncTaskManager.getInstance().execute(marker);
        waitFor(() -> done[0]);
    }

    /**
     * Idles the main looper before each check, so listeners posted there run. Checks every 10 ms
     * and fails after 30000 ms.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            Thread.sleep(10);
        }
    }
}
