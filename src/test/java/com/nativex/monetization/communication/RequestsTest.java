package com.nativex.monetization.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.nativex.StandIn;
import com.nativex.common.GetImageRequest;
import com.nativex.common.GetImageResponse;
import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.communication.requests.CTAOfferClickRequest;
import com.nativex.monetization.communication.requests.GetCTAOffersRequest;
import com.nativex.monetization.communication.requests.GetFeaturedOfferRequest;
import com.nativex.monetization.communication.requests.TrackMRAIDClickRequest;
import com.nativex.monetization.communication.requests.TrackMRAIDVideoRequest;
import com.nativex.monetization.communication.responses.CTAOfferClickResponse;
import com.nativex.monetization.communication.responses.GetCTAOffersResponse;
import com.nativex.monetization.communication.responses.GetFeaturedOfferResponse;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.manager.SharedPreferenceManager;
import com.nativex.server.AdServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The requests nothing in the SDK sends yet reach the stand-in and their answers are read.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
    private AdServerStandIn server;
    private final List<Response> responses = new ArrayList<Response>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        MonetizationSharedDataManager.setContext(RuntimeEnvironment.getApplication());
        SharedPreferenceManager.release();
        new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        SessionManager.setSession(null);
        SessionManager.setCreating(false);
        ServerRequestManager.getInstance().createSession();
        StandIn.waitFor(SessionManager::hasSession);
    }

    private Response run(Request request) throws Exception {
        int before = responses.size();
        request.setListener((successful, response) -> responses.add(successful ? response : null));
        AsyncTaskManager.getInstance().execute(request);
        StandIn.waitFor(() -> responses.size() > before);
        return responses.get(before);
    }

    private int logged(String path) {
        int n = 0;
        for (String line : server.getRequestLog())
            if (line.contains(path))
                n++;
        return n;
    }

    @Test
    public void featuredAndCtaOffersAndClicks() throws Exception {
        assertEquals("Tile Puzzle", ((GetFeaturedOfferResponse) run(new GetFeaturedOfferRequest())).getOffer().getDisplayName());

        GetCTAOffersRequest ctaRequest = new GetCTAOffersRequest();
        ctaRequest.setOfferId(101);
        List<CTAOffer> cta = ((GetCTAOffersResponse) run(ctaRequest)).getOffers();
        assertEquals(3, cta.size());
        assertEquals("Install and open City Planner", cta.get(0).getShortMessage());

        CTAOfferClickRequest click = new CTAOfferClickRequest();
        click.setCTAOffer(cta.get(0));
        String url = ((CTAOfferClickResponse) run(click)).getClickUrl();
        assertTrue(url, url.endsWith("Offer/Redirect?OfferId=" + cta.get(0).getId()));

        // a request that is not armed is skipped and fails
        int before = server.getRequestLog().size();
        assertEquals(null, run(new CTAOfferClickRequest()));
        assertEquals(before, server.getRequestLog().size());
    }

    @Test
    public void richMediaTrackingIsSentUntilTaken() throws Exception {
        String session = SessionManager.getSessionId();
        TrackMRAIDClickRequest click = new TrackMRAIDClickRequest(session, "101");
        click.setListener((successful, response) -> responses.add(response));
        click.sendRequest();
        StandIn.waitFor(() -> responses.size() == 1);
        assertTrue(responses.get(0).getResponse().contains("SUCCESS"));
        assertFalse(click.shouldExecute());
        assertEquals(1, logged("Richmedia/TrackUrlRiderect/"));

        TrackMRAIDVideoRequest video = new TrackMRAIDVideoRequest(session, "101");
        video.update("http://video/a", 40);
        video.update("http://video/b", 97);
        StandIn.waitFor(() -> logged("Richmedia/TrackVideo") == 1);
        video.setListener((successful, response) -> responses.add(response));
        video.sendRequest();
        StandIn.waitFor(() -> responses.size() == 2);
        assertTrue(responses.get(1).getResponse().contains("SUCCESS"));
        List<String> log = server.getRequestLog();
        String progress = log.get(log.size() - 1);
        assertTrue(progress, progress.contains("{\"Progress\":40.0,\"VideoUrl\":\"http://video/a\"}"));
        assertFalse(progress, progress.contains("video/b"));
    }

    @Test
    public void imagesAndRedirects() throws Exception {
        GetImageResponse image = (GetImageResponse) run(new GetImageRequest(server.getBaseUrl() + "Images/icon 101.png"));
        assertNotNull(image.getBitmapResponse());
        assertEquals(1, logged("/Images/icon%20101.png"));

        List<String> resolved = new ArrayList<String>();
        new HttpRedirectResolver(resolved::add).execute(Uri.parse(server.getBaseUrl() + "Offer/Redirect?OfferId=105"));
        StandIn.waitFor(() -> resolved.size() == 1);
        assertEquals(server.getBaseUrl() + "Offer/Landing?OfferId=105", resolved.get(0));

        // two addresses that redirect to each other have no destination
        HttpServer cycle = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cycle.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Location", exchange.getRequestURI().getPath().equals("/a") ? "/b" : "/a");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        cycle.start();
        try {
            new HttpRedirectResolver(resolved::add).execute(Uri.parse("http://127.0.0.1:" + cycle.getAddress().getPort() + "/a"));
            StandIn.waitFor(() -> resolved.size() == 2);
            assertNull(resolved.get(1));
        } finally {
            cycle.stop(0);
        }
    }
}
