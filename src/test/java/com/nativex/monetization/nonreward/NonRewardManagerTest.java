package com.nativex.monetization.nonreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.nativex.StandIn;
import com.nativex.monetization.activities.InterstitialActivity;
import com.nativex.monetization.activities.OfferDescriptionActivity;
import com.nativex.monetization.listeners.OnInterstitialDownloadCompleteUnity;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.manager.SharedPreferenceManager;
import com.nativex.server.AdServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner, the interstitial (at once, pre-loaded, for Unity) and the featured offer, downloaded
 * from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NonRewardManagerTest {
    private AdServerStandIn server;
    private Application app;
    private final List<String> results = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        // Static managers keep their state between tests, so the preferences, cached interstitial,
        // banner and session are reset here and each test starts with no session and nothing
        // stored.
        SharedPreferenceManager.release();
        MonetizationSharedDataManager.setContext(app);
        // Every reported event is recorded as "result type", so checks compare against strings
        // like "ACTION_FAILED 7".
        MonetizationSharedDataManager.setListener((result, type) -> results.add(result + " " + type));
        new SharedPreferenceManager(app).clearInterstitialData();
        NonRewardManager.destroyBanner();
        SessionManager.setSession(null);
        SessionManager.setCreating(false);
    }

    @After
    public void tearDown() {
        // The listener is static; dropping it stops later tests from writing into this instance's
        // list.
        MonetizationSharedDataManager.setListener(null);
    }

    @Test
    public void bannerNeedsASessionThenLoadsAndIsKept() throws Exception {
        List<NonRewardBanner> banners = new ArrayList<NonRewardBanner>();
        // no session yet: the banner fails at once and a session is asked for
        assertFalse(NonRewardManager.createBanner(app, banners::add));
        // The failure is reported at once and is the only event so far.
        assertEquals("[ACTION_FAILED 7]", results.toString());
        StandIn.waitFor(SessionManager::hasSession);

        // The failed call above already delivered one entry to the list, so the loaded banner
        // arrives as the second, at index 1.
        assertTrue(NonRewardManager.createBanner(app, banners::add, false));
        StandIn.waitFor(() -> banners.size() == 2);
        NonRewardBanner banner = banners.get(1);
        assertNotNull(banner);
        // A freshly loaded banner starts INVISIBLE.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // The last request must be the featured-offer download for the Banner ad unit, with the
        // current session id and theme -1.
        assertTrue(server.getRequestLog().get(server.getRequestLog().size() - 1)
                .contains("GetFeaturedOffer.aspx?SessionId=" + SessionManager.getSessionId() + "&AdUnitId=Banner&ThemeId=-1"));
        // the banner made is handed out again without a download
        NonRewardManager.createBanner(app, banners::add);
        assertSame(banner, banners.get(2));
    }

    @Test
    public void interstitialShownAtOncePreloadedOrForUnity() throws Exception {
        SessionManager.createSession();
        StandIn.waitFor(SessionManager::hasSession);
        // With true, the interstitial activity starts as soon as the download succeeds, and its
        // HTML must carry the dismiss hook.
        NonRewardManager.createInterstitial(app, ok -> results.add("downloaded " + ok), true);
        StandIn.waitFor(() -> results.contains("downloaded true"));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getStringExtra(InterstitialActivity.EXTRA_HTML).contains("webview:dismissView"));

        // With false, the download is only stored, and no activity starts until
        // showPendingInterstitial.
        NonRewardManager.createInterstitial(app, ok -> results.add("stored " + ok), false);
        StandIn.waitFor(() -> results.contains("stored true"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(NonRewardManager.showPendingInterstitial(app));
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // shown once only
        assertFalse(NonRewardManager.showPendingInterstitial(app));
        // The empty second call reports ACTION_FAILED with type 6, the same type the interstitial
        // page reports below.
        assertEquals("ACTION_FAILED 6", results.get(results.size() - 1));

        List<Interstitial> unity = new ArrayList<Interstitial>();
        // Only downloadCompleteUnity is checked; it hands over the Interstitial itself.
        NonRewardManager.createInterstitialUnity(app, new OnInterstitialDownloadCompleteUnity() {
            @Override
            public void downloadCompleteUnity(Interstitial interstitial) {
                unity.add(interstitial);
            }

            @Override
            public void downloadComplete(boolean success) {
            }
        }, null);
        StandIn.waitFor(() -> unity.size() == 1);
        assertNotNull(unity.get(0));
    }

    @Test
    public void interstitialPageEventsAreReported() {
        Interstitial page = new Interstitial(app);
        page.setProcessSDKEvents(true);
        List<String> dismissed = new ArrayList<String>();
        page.setOnDismissListener(view -> dismissed.add("dismissed"));
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Both URLs are taken over by the client. The dismiss URL reports ACTION_COMPLETE first
        // and fires the dismiss listener once. The offer redirect reports LEAVING_APPLICATION and
        // starts an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(page, "webview:dismissView"));
        assertTrue(client.shouldOverrideUrlLoading(page, server.getBaseUrl() + "Offer/Redirect?OfferId=101"));
        assertEquals("ACTION_COMPLETE 6", results.get(0));
        assertTrue(results.contains("LEAVING_APPLICATION 6"));
        assertEquals(1, dismissed.size());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void featuredOfferOpensTheDescriptionScreen() throws Exception {
        SessionManager.createSession();
        // There is no wait for the session before this call; the offer must still arrive.
        NonRewardManager.showFeaturedOffer(app);
        StandIn.waitFor(() -> NonRewardManager.getFeaturedOffer() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(OfferDescriptionActivity.class.getName(), shown.getComponent().getClassName());
        // The description screen receives the very same offer object through the static
        // transitOffer.
        assertSame(NonRewardManager.getFeaturedOffer(), OfferDescriptionActivity.transitOffer);
    }
}
