package com.nativex.monetization.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nativex.monetization.nonreward.NonRewardManager;
import com.nativex.monetization.ui.OfferDescriptionLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The offer description screen, opened from the offerwall and as the non-reward featured offer.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferDescriptionActivityTest extends ScreenTest {

    @Test
    public void proceedSavesTheClickAndOpensTheOfferUrl() throws Exception {
        OfferwallActivity wall = openOfferwall();
        // Row 0, Tile Puzzle with OfferId 101, opens a description screen rather than its page.
        rows(wall).get(0).performClick();
        OfferDescriptionActivity description = start(OfferDescriptionActivity.class);
        assertTrue(texts(description.getWindow().getDecorView()).contains("Tile Puzzle"));

        description.findViewById(OfferDescriptionLayout.ID_PROCEED).performClick();
        Intent market = nextStarted();
        assertEquals(server.getBaseUrl() + "Offer/Redirect?OfferId=101", market.getDataString());
        // An offerwall click is saved through the Afpp API and is the last request made.
        assertTrue(server.getRequestLog().get(server.getRequestLog().size() - 1)
                .startsWith("POST /PublicServices/AfppApiRestV1.svc/Device/Offer/Click/Put"));
        assertTrue(description.isFinishing());
    }

    @Test
    public void featuredOfferProceedSavesTheNonRewardClick() throws Exception {
        // The featured offer saves its click through the Maap API, unlike the offerwall's Afpp
        // API.
        NonRewardManager.showFeaturedOffer(app);
        OfferDescriptionActivity description = start(OfferDescriptionActivity.class);
        description.findViewById(OfferDescriptionLayout.ID_PROCEED).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(server.getRequestLog().get(server.getRequestLog().size() - 1)
                .startsWith("POST /PublicServices/MaapApiRestV1.svc/Device/Offer/Click/Put"));
        assertTrue(description.isFinishing());
    }
}
