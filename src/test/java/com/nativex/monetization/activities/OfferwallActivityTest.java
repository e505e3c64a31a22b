package com.nativex.monetization.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.nativex.StandIn;
import com.nativex.monetization.custom.views.CustomProgressBar;
import com.nativex.monetization.ui.OfferwallOfferListV2;
import com.nativex.monetization.ui.OfferwallRow;
import com.nativex.monetization.ui.OfferwallTopBar;
import com.nativex.monetization.ui.SortingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The offerwall as a host opens it through the SDK, against the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferwallActivityTest extends ScreenTest {

    @Test
    public void listsOffersWithRewardsSortsChangesCurrencyLoadsMoreAndCloses() throws Exception {
        final OfferwallActivity wall = openOfferwall();
        // the first page, as the stand-in lists it, each with its reward in the first currency
        assertEquals(10, rows(wall).size());
        assertEquals("Tile Puzzle", rows(wall).get(0).getOffer().getDisplayName());
        assertTrue(texts(rows(wall).get(0)).contains("+10"));
        assertTrue(texts(rows(wall).get(1)).contains("PAID"));

        // pulling past the end loads the next page
        find(wall, OfferwallOfferListV2.class).get(0).onPullToRefreshBottom();
        StandIn.waitFor(() -> rows(wall).size() == 12);

        // sorting by name downloads the offers again in that order
        Spinner sort = (Spinner) wall.findViewById(SortingBar.ID_SORT_SPINNER);
        sort.setSelection(1);
        StandIn.waitFor(() -> rows(wall).size() > 0 && rows(wall).get(0).getOffer().getDisplayName().equals("Bubble Shooter"));
        assertTrue(server.getRequestLog().stream().anyMatch(request -> request.contains("\"SortColumn\":1")));

        // another currency shows each offer's reward in it
        Spinner currency = (Spinner) wall.findViewById(SortingBar.ID_CURRENCY_SPINNER);
        assertEquals(2, currency.getCount());
        currency.setSelection(1);
        StandIn.waitFor(() -> texts(rows(wall).get(0)).contains("+3"));

        wall.findViewById(OfferwallTopBar.ID_CLOSE).performClick();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void sortingWhileOfflineLeavesNoSpinnerShowing() throws Exception {
        OfferwallActivity wall = openOfferwall();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((Spinner) wall.findViewById(SortingBar.ID_SORT_SPINNER)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // no download runs, so the no-network dialog shows and no progress spinner stays behind
        assertTrue(find(wall, CustomProgressBar.class).isEmpty());
    }

    @Test
    public void offerWithFullMessageOpensDescriptionOtherSavesClickAndOpensUrl() throws Exception {
        OfferwallActivity wall = openOfferwall();
        OfferwallRow described = rows(wall).get(0);
        described.performClick();
        Intent intent = nextStarted();
        assertEquals(OfferDescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertSame(described.getOffer(), OfferDescriptionActivity.transitOffer);
        // the wall closes once an offer was picked
        assertTrue(wall.isFinishing());

        closeAll();
        wall = openOfferwall();
        OfferwallRow plain = rows(wall).get(1);
        plain.performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(server.getBaseUrl() + "Offer/Redirect?OfferId=" + plain.getOffer().getId(), market.getDataString());
        assertTrue(wall.isFinishing());
    }

    @Test
    public void aNewWidthKeepsTheListsScrollPosition() throws Exception {
        OfferwallActivity wall = openOfferwall();
        OfferwallOfferListV2 list = find(wall, OfferwallOfferListV2.class).get(0);
        list.measure(exactly(480), exactly(400));
        list.layout(0, 0, 480, 400);
        list.scrollTo(0, 100);
        // as after a rotation
        list.measure(exactly(400), exactly(400));
        list.layout(0, 0, 400, 400);
        assertEquals(100, list.getScrollY());
    }

    @Test
    public void aSecondOfferwallLeavesTheOpenOneInCharge() throws Exception {
        OfferwallActivity wall = openOfferwall();
        ActivityController<OfferwallActivity> second = Robolectric.buildActivity(OfferwallActivity.class).create();
        assertTrue(second.get().isFinishing());
        second.destroy();
        assertTrue(OfferwallActivity.instantiated);
        assertEquals(10, rows(wall).size());
    }

    @Test
    public void aRestoredOfferwallDownloadsItsOffersAgain() throws Exception {
        sdk.showOfferwall(app);
        ActivityController<OfferwallActivity> wall = Robolectric.buildActivity(OfferwallActivity.class, nextStarted()).setup();
        StandIn.waitFor(() -> rows(wall.get()).size() > 0);
        int requests = offerRequests();
        // as after the system ended the app in the background, in the same orientation
        wall.recreate();
        StandIn.waitFor(() -> offerRequests() > requests);
        wall.pause().stop().destroy();
    }

    private int offerRequests() {
        return (int) server.getRequestLog().stream().filter(request -> request.contains("/Offer/Qualified/Get")).count();
    }

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
