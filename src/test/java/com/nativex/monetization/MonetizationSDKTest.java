package com.nativex.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.nativex.StandIn;
import com.nativex.monetization.activities.OfferwallActivity;
import com.nativex.monetization.activities.WebOfferwallActivity;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.nonreward.NonRewardBanner;
import com.nativex.monetization.nonreward.NonRewardManager;
import com.nativex.server.AdServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's entry point: the screens run only while the SDK is set up, which opens a session
 * that release ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MonetizationSDKTest {

    @Test
    public void setUpOpensASessionAndLetsTheScreensRunUntilRelease() throws Exception {
        // spinners report a selection only when it changes, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The shared server: its log and sessions may hold what earlier tests left.
        AdServerStandIn server = StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        // The session and its creating flag are static; clearing both makes the constructor open a
        // new session.
        SessionManager.setSession(null);
        SessionManager.setCreating(false);

        MonetizationSDK sdk = new MonetizationSDK(app, 42, (result, type) -> { });
        // The constructor opens the session asynchronously.
        StandIn.waitFor(SessionManager::hasSession);
        String sessionId = SessionManager.getSessionId();
        assertTrue(server.hasSession(sessionId));

        sdk.showWebOfferwall(app);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebOfferwallActivity.class.getName(), web.getComponent().getClassName());
        // App id 42 becomes the AppId query of the web offerwall URL under the server's base URL.
        assertEquals(server.getBaseUrl() + "AfppApi/WebOfferwall.aspx?AppId=42", web.getStringExtra("WebDiscoveryWallUrl"));

        // Release ends the session; drain waits until the end request has reached the server.
        sdk.release();
        StandIn.drain();
        assertFalse(server.hasSession(sessionId));
        sdk.showOfferwall(app);
        ActivityController<OfferwallActivity> wall = Robolectric.buildActivity(OfferwallActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Once released, the offerwall finishes as soon as it is set up.
        assertTrue(wall.get().isFinishing());
        wall.pause().stop().destroy();
    }

    @Test
    public void oneSessionIsLiveAfterTheOfferwallClosesAndABannerLoads() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AdServerStandIn server = StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        SessionManager.setSession(null);
        SessionManager.setCreating(false);
        MonetizationSDK sdk = new MonetizationSDK(app, 42, (result, type) -> { });
        StandIn.waitFor(SessionManager::hasSession);
        // Counting from here leaves out the session the constructor created.
        int before = server.getRequestLog().size();

        sdk.showOfferwall(app);
        // The offerwall opens and ends sessions of its own as it opens and closes.
        Robolectric.buildActivity(OfferwallActivity.class, shadowOf(app).getNextStartedActivity()).setup()
                .pause().stop().destroy();
        StandIn.drain();
        // as many sessions made as ended, and the one left is the host's
        List<String> log = server.getRequestLog().subList(before, server.getRequestLog().size());
        // Equal counts mean the offerwall left no extra session behind.
        assertEquals(log.stream().filter(r -> r.contains("/Session/Create")).count(),
                log.stream().filter(r -> r.contains("/Session/End")).count());
        assertTrue(server.hasSession(SessionManager.getSessionId()));

        List<NonRewardBanner> banners = new ArrayList<NonRewardBanner>();
        // True means the request was accepted; the banner arrives later through the callback, and
        // non-null means it loaded.
        assertTrue(NonRewardManager.createBanner(app, banners::add));
        StandIn.waitFor(() -> banners.size() == 1);
        assertNotNull(banners.get(0));
        sdk.release();
    }
}
