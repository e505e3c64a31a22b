package com.nativex.advertiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nativex.StandIn;
import com.nativex.server.AdServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertiserSDKTest {
    /**
     * This log also holds the requests of earlier tests in the JVM, so counts are taken from a
     * starting size.
     */
    private AdServerStandIn server;
    private final List<String> results = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        // Stored state is released so the first report below must say IsFirstRun true.
        SharedPreferenceManager.release();
    }

    private List<String> logOf(String path) {
        List<String> found = new ArrayList<String>();
        for (String line : server.getRequestLog())
            if (line.contains(path))
                found.add(line);
        return found;
    }

    @Test
    public void reportsFirstRunThenNotAndActions() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        int before = logOf("AppWasRunV2/Put").size();
        AdvertiserSDK sdk = new AdvertiserSDK(activity, false, new AdvertiserListener() {
            @Override
            public void onAppWasRunResult(boolean success) {
                results.add("run " + success);
            }

            @Override
            public void onActionTakenResult(boolean success) {
                results.add("action " + success);
            }
        });

        sdk.appWasRun(77);
        // Waiting here matters: the second report needs the device id from the first reply.
        StandIn.waitFor(() -> results.size() == 1);
        sdk.appWasRun(77);
        sdk.actionTaken(5);
        // A negative id sends no request and gives no callback, so three results are expected, not
        // four.
        sdk.actionTaken(-1);
        StandIn.waitFor(() -> results.size() == 3);
        // Drained so that a request for -1, had one been queued, would be in the log before its
        // absence is asserted.
        StandIn.drain();

        assertEquals("[run true, run true, action true]", results.toString());
        List<String> runs = logOf("AppWasRunV2/Put");
        assertEquals(before + 2, runs.size());
        // before is the index of the first new run report: its size was taken before these calls.
        assertTrue(runs.get(before), runs.get(before).contains("\"AppId\":77,\"IsFirstRun\":true"));
        assertTrue(runs.get(before + 1), runs.get(before + 1).contains("\"IsFirstRun\":false"));
        // the device id the server gave with the first reply goes with the later reports
        assertTrue(runs.get(before + 1), runs.get(before + 1).contains("\"DeviceId\":\"D"));
        assertEquals(1, logOf("ActionTaken?ActionId=5").size());
        assertEquals(0, logOf("ActionId=-1").size());
        sdk.release();
    }
}
