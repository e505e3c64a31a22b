package com.nativex.monetization.custom.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nativex.StandIn;
import com.nativex.monetization.activities.OfferDescriptionActivity;
import com.nativex.monetization.activities.ScreenTest;
import com.nativex.monetization.enums.SortOrder;
import com.nativex.monetization.manager.OfferManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The offer banner view a host fills with a downloaded offer.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest extends ScreenTest {

    @Test
    public void showsTheOfferAndOpensItsDescriptionOrItsUrl() throws Exception {
        OfferManager.getInstance().clear();
        OfferManager.downloadOffers(app, ok -> results.add("offers " + ok), SortOrder.DEFAULT);
        StandIn.waitFor(() -> results.contains("offers true"));

        // a banner clicked before its offer came does nothing
        new Banner(app).performClick();
        assertNull(shadowOf(app).peekNextStartedActivity());

        Banner described = new Banner(app);
        described.setOffer(OfferManager.getInstance().get(0));
        assertTrue(texts(described).contains("Tile Puzzle"));
        described.performClick();
        Intent description = nextStarted();
        assertEquals(OfferDescriptionActivity.class.getName(), description.getComponent().getClassName());
        assertEquals(4, description.getIntExtra(OfferDescriptionActivity.EXTRA_OFFER_TYPE, 0));

        Banner plain = new Banner(app);
        plain.setOffer(OfferManager.getInstance().get(1));
        plain.performClick();
        Intent market = nextStarted();
        assertEquals(server.getBaseUrl() + "Offer/Redirect?OfferId=102", market.getDataString());
        assertTrue(results.contains("LEAVING_APPLICATION 4"));
    }
}
