package com.nativex.monetization.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.nativex.monetization.nonreward.Interstitial;
import com.nativex.monetization.nonreward.NonRewardManager;
import com.nativex.monetization.ui.OfferwallBottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The interstitial screen: an interstitial ad, and the privacy and FAQ pages of the offerwall.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest extends ScreenTest {

    @Test
    public void interstitialAdShowsItsPageAndClosesOnDismiss() throws Exception {
        // This call itself leads to the interstitial screen being started, which start then picks
        // up.
        NonRewardManager.createInterstitial(app, ok -> results.add("downloaded " + ok), true);
        InterstitialActivity screen = start(InterstitialActivity.class);
        Interstitial page = find(screen, Interstitial.class).get(0);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Interstitial ad"));

        // The page's dismissView request finishes the screen and reports the result line asserted
        // below.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "webview:dismissView");
        assertTrue(screen.isFinishing());
        assertTrue(results.contains("ACTION_COMPLETE 6"));
    }

    @Test
    public void privacyAndFaqPagesOpenFromTheOfferwall() throws Exception {
        OfferwallActivity wall = openOfferwall();
        wall.findViewById(OfferwallBottomBar.ID_PRIVACY).performClick();
        InterstitialActivity privacy = start(InterstitialActivity.class);
        // The privacy page carries the platform type and ClickedFromNative=true as query
        // parameters.
        assertEquals(server.getBaseUrl() + "AfppApi/PrivacyPolicyNew.aspx?PlatformType=2&ClickedFromNative=true",
                shadowOf(find(privacy, Interstitial.class).get(0)).getLastLoadedUrl());

        wall.findViewById(OfferwallBottomBar.ID_QUESTION_MARK).performClick();
        InterstitialActivity faq = start(InterstitialActivity.class);
        // Only the FAQ path is checked here, not its query.
        assertTrue(shadowOf(find(faq, Interstitial.class).get(0)).getLastLoadedUrl()
                .startsWith(server.getBaseUrl() + "AfppApi/FAQ.aspx?"));
    }
}
