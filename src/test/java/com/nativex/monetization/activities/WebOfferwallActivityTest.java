package com.nativex.monetization.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.nativex.monetization.custom.views.WebOfferwallWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web offerwall as a host opens it through the SDK: the links of its page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebOfferwallActivityTest extends ScreenTest {

    @Test
    public void sameHostLinksStayMarketLinksLeaveFeedbackAndDismissAct() throws Exception {
        sdk.showWebOfferwall(app);
        WebOfferwallActivity wall = start(WebOfferwallActivity.class);
        WebOfferwallWebView web = find(wall, WebOfferwallWebView.class).get(0);
        // The check is on the start of the URL because the loaded address carries more after the
        // page path.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.getBaseUrl() + "AfppApi/WebOfferwall.aspx"));
        // The client is taken from the view so links can be fed to it directly, without loading a
        // page.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // False means the web view loads a link on the server's own host itself.
        assertFalse(client.shouldOverrideUrlLoading(web, server.getBaseUrl() + "AfppApi/FAQ.aspx"));

        // a market link leaves the app, reported under the wall's action type
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=com.example.offer101"));
        Intent market = nextStarted();
        assertEquals("market://details?id=com.example.offer101", market.getDataString());
        // Type 1 is the action type the web wall reports under.
        assertTrue(results.contains("LEAVING_APPLICATION 1"));

        // Asking for feedback opens an app chooser.
        assertTrue(client.shouldOverrideUrlLoading(web, "webview:sendFeedback"));
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        assertTrue(client.shouldOverrideUrlLoading(web, "webview:dismissView"));
        assertTrue(wall.isFinishing());
    }
}
