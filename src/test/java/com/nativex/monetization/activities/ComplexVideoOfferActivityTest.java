package com.nativex.monetization.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.VideoView;

import com.nativex.StandIn;
import com.nativex.monetization.custom.views.WebOfferwallWebView;
import com.nativex.monetization.dialogs.custom.CTADialog;
import com.nativex.monetization.dialogs.custom.OfferLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A video offer picked on the web offerwall: the video, then the "Thanks for Watching" dialog with
 * the offers the server suggests.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplexVideoOfferActivityTest extends ScreenTest {

    @Test
    public void videoEndReportsTheActionAndShowsCtaOffersThatOpenOnClick() throws Exception {
        sdk.showWebOfferwall(app);
        WebOfferwallActivity wall = start(WebOfferwallActivity.class);
        WebView web = find(wall, WebOfferwallWebView.class).get(0);
        String base = server.getBaseUrl();
        // Calling the client directly takes the place of the page asking for a video offer. The
        // complexvideo: payload is JSON with the video URL, action URL, currency id and offer id.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "complexvideo://{\"VideoUrl\":\"" + base
                + "Videos/offer104.mp4\",\"ActionUrl\":\"" + base + "ActionTaken?ActionId=104\",\"SelectedCurrencyId\":1,\"OfferId\":104}");
        ComplexVideoOfferActivity video = start(ComplexVideoOfferActivity.class);

        VideoView player = find(video, VideoView.class).get(0);
        assertEquals(base + "Videos/offer104.mp4", shadowOf(player).getVideoURIString());
        // The end of the video is signalled with a null player, so the completion handler must not
        // read it.
        shadowOf(player).getOnCompletionListener().onCompletion(null);

        // Completion opens the CTA dialog at once. Its offers fill in only after the server
        // replies, hence the wait for three.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CTADialog);
        StandIn.waitFor(() -> find(dialog.getWindow().getDecorView(), OfferLayout.class).size() == 3);
        // Completion has requested the ActionUrl from the payload.
        assertTrue(server.getRequestLog().toString().contains("GET /ActionTaken?ActionId=104"));

        List<OfferLayout> offers = find(dialog.getWindow().getDecorView(), OfferLayout.class);
        offers.get(0).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // A CTA offer click is saved through the Cta API and is the last request made.
        assertTrue(server.getRequestLog().get(server.getRequestLog().size() - 1)
                .startsWith("POST /PublicServices/CtaApiRestV1.svc/Device/Offer/Click/Put"));
        // Leaving for the store finishes the video screen.
        assertTrue(video.isFinishing());
    }
}
