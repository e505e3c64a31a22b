package com.nativex.monetization.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.nativex.StandIn;
import com.nativex.monetization.business.GetOfferHistoryResponseData;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.enums.ConversionStatus;
import com.nativex.monetization.enums.SortOrder;
import com.nativex.monetization.manager.HistoryManager;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.OfferManager;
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
 * The session, offer, history and click requests against the ad server stand-in, in the order the
 * screens send them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestManagerTest {
    private AdServerStandIn server;
    private Application app;
    private final List<String> results = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        // The preferences are released before the context is set, and rebuilt after.
        SharedPreferenceManager.release();
        MonetizationSharedDataManager.setContext(app);
        MonetizationSharedDataManager.setAppId(42);
        MonetizationSharedDataManager.setListener((result, type) -> results.add(result + " " + type));
        new SharedPreferenceManager(app);
        SessionManager.setSession(null);
        SessionManager.setCreating(false);
        // These are singletons, emptied so counts and indexes start fresh in each test.
        OfferManager.getInstance().clear();
        HistoryManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        // Without the reset, later tests would still feed this test's list.
        MonetizationSharedDataManager.setListener(null);
    }

    /**
     * The callback records "offers true" or "offers false".
     */
    private void download(SortOrder order) {
        OfferManager.downloadOffers(app, success -> results.add("offers " + success), order);
    }

    @Test
    public void sessionIsCreatedBeforeQueuedOffersAndEndedInTurn() throws Exception {
        // the offerwall asks for a session and the offers at once
        ServerRequestManager.getInstance().createSession();
        // This is sent without waiting for the session; the test shows it is held until the
        // session exists.
        download(SortOrder.DEFAULT);
        StandIn.waitFor(() -> results.contains("offers true"));
        String sessionId = SessionManager.getSessionId();
        assertTrue(server.hasSession(sessionId));
        assertEquals(10, OfferManager.getInstance().size());
        assertTrue(OfferManager.getInstance().hasMore());

        // the next page, then the end of the session queued behind it
        download(SortOrder.DEFAULT);
        // Ending the session queues behind the page download, so the page still goes out under the
        // live session.
        SessionManager.endSession();
        StandIn.waitFor(() -> results.size() == 2);
        // Ending the session reports nothing to results, so the queue is drained to let it finish.
        StandIn.drain();
        assertEquals("[offers true, offers true]", results.toString());
        assertEquals(12, OfferManager.getInstance().size());
        assertFalse(OfferManager.getInstance().hasMore());
        assertFalse(SessionManager.hasSession());
        assertFalse(server.hasSession(sessionId));
        SharedPreferenceManager prefs = new SharedPreferenceManager();
        assertEquals(sessionId, prefs.getPreviousSessionId());
        // The end time is kept as /Date(ms)/ with 13 millisecond digits, e.g.
        // /Date(1300000000000)/.
        assertTrue(prefs.getPreviousSessionEndTime().matches("/Date\\(\\d{13}\\)/"));

        // the next session tells the server about the previous one
        SessionManager.createSession();
        StandIn.waitFor(SessionManager::hasSession);
        List<String> log = server.getRequestLog();
        String create = log.get(log.size() - 1);
        // The create request names the previous session and the app id 42 set in setUp.
        assertTrue(create, create.contains("\"PreviousSessionId\":\"" + sessionId + "\""));
        assertTrue(create, create.contains("\"AppId\":42"));
    }

    @Test
    public void requestsWithoutSessionAreSkippedAndFail() throws Exception {
        int before = server.getRequestLog().size();
        download(SortOrder.DEFAULT);
        HistoryManager.downloadHistory(app, success -> results.add("history " + success));
        StandIn.waitFor(() -> results.size() == 2);
        // Neither request is sent. Both callbacks still report false, and the offer download is no
        // longer marked as running.
        assertEquals("[offers false, history false]", results.toString());
        assertFalse(OfferManager.isDownloading());
        assertEquals(before, server.getRequestLog().size());
    }

    @Test
    public void offersFollowTheSortOrder() throws Exception {
        ServerRequestManager.getInstance().createSession();
        download(SortOrder.DISPLAY_NAME);
        StandIn.waitFor(() -> results.size() == 1);
        List<OfferBasic> offers = OfferManager.getInstance().getItems();
        // The comparison is strict, so names must be both ascending and distinct.
        for (int i = 1; i < offers.size(); i++)
            assertTrue(offers.get(i - 1).getDisplayName().compareTo(offers.get(i).getDisplayName()) < 0);

        // Cleared so the second order is not appended to the first.
        OfferManager.getInstance().clear();
        download(SortOrder.DEVICE_PAYOUT);
        StandIn.waitFor(() -> results.size() == 2);
        offers = OfferManager.getInstance().getItems();
        // Amounts arrive as strings. They run from high to low, and ties are allowed.
        for (int i = 1; i < offers.size(); i++)
            assertTrue(Integer.parseInt(offers.get(i - 1).getPublisherCurrencies().get(0).getAmount())
                    >= Integer.parseInt(offers.get(i).getPublisherCurrencies().get(0).getAmount()));
    }

    @Test
    public void savedClickOpensTheOfferAndShowsAsPendingInHistory() throws Exception {
        ServerRequestManager.getInstance().createSession();
        download(SortOrder.DEFAULT);
        StandIn.waitFor(() -> results.size() == 1);
        // Offer 1 has no full message, so a click on it opens its URL directly.
        OfferBasic offer = OfferManager.getInstance().get(1);
        ServerRequestManager.getInstance().saveOfferClick(app, offer, 1, url -> results.add("click " + url));
        // Three results in order: the offers, leaving the app under type 1, then the click URL.
        StandIn.waitFor(() -> results.size() == 3);

        String url = results.get(2).substring("click ".length());
        assertTrue(url, url.endsWith("Offer/Redirect?OfferId=" + offer.getId()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
        assertEquals("LEAVING_APPLICATION 1", results.get(1));
        assertEquals(offer, OfferManager.getInstance().getSelectedOffer());

        // the history holds the new pending click once, however often it is downloaded
        HistoryManager.downloadHistory(app, success -> results.add("history " + success));
        // The same history twice; the new pending click must still count once.
        HistoryManager.downloadHistory(app, success -> results.add("history " + success));
        StandIn.waitFor(() -> results.size() == 5);
        // Sorting puts a pending entry with a redirect URL first.
        HistoryManager.sortByStatus();
        List<GetOfferHistoryResponseData> history = HistoryManager.getInstance().getItems();
        int pending = 0;
        for (GetOfferHistoryResponseData entry : history)
            if (entry.getId().equals(offer.getId()) && entry.getStatus() == ConversionStatus.PENDING)
                pending++;
        assertEquals(1, pending);
        assertEquals(ConversionStatus.PENDING, history.get(0).getStatus());
        assertTrue(history.get(0).hasRedirectUrl());
    }

    @Test
    public void failedClickGivesNoUrl() throws Exception {
        ServerRequestManager.getInstance().createSession();
        StandIn.waitFor(SessionManager::hasSession);
        OfferBasic unknown = new com.google.gson.Gson().fromJson("{\"Id\":\"999\"}", OfferBasic.class);
        ServerRequestManager.getInstance().saveOfferClick(app, unknown, 1, url -> results.add("click " + url));
        // A null offer with action type 7.
        ServerRequestManager.getInstance().nonRewardSaveOfferClick(app, null, 7, url -> results.add("nonreward " + url));
        StandIn.waitFor(() -> results.size() == 2);
        assertEquals("[click null, nonreward null]", results.toString());
        // A failed click opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A failed click leaves the session in place.
        assertNotNull(SessionManager.getSessionId());
    }
}
