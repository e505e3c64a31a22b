package com.nativex.monetization.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.nativex.StandIn;
import com.nativex.monetization.MonetizationSDK;
import com.nativex.monetization.manager.OfferManager;
import com.nativex.monetization.manager.SelectedCurrencyManager;
import com.nativex.monetization.ui.OfferwallOfferListV2;
import com.nativex.monetization.ui.OfferwallRow;
import com.nativex.monetization.ui.OfferwallTopBar;
import com.nativex.monetization.ui.SortingBar;
import com.nativex.server.AdServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The offerwall as a host opens it through the SDK, against the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferwallActivityTest {
    private AdServerStandIn server;
    private Application app;
    private MonetizationSDK sdk;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        // spinners report a selection only when it changes, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        sdk = new MonetizationSDK(app, 42, (result, type) -> { });
        SelectedCurrencyManager.getInstance().setSelectedCurrencyIndex(0);
    }

    @After
    public void tearDown() {
        closeAll();
        sdk.release();
    }

    /**
     * Destroys the screens opened so far, as the system does once they finish.
     */
    void closeAll() {
        for (ActivityController<?> controller : opened)
            controller.pause().stop().destroy();
        opened.clear();
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    <T extends Activity> T start(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    OfferwallActivity openOfferwall() throws Exception {
        sdk.showOfferwall(app);
        final OfferwallActivity wall = start(OfferwallActivity.class);
        StandIn.waitFor(() -> rows(wall).size() > 0);
        return wall;
    }

    static List<OfferwallRow> rows(Activity a) {
        return find(a.getWindow().getDecorView(), OfferwallRow.class);
    }

    static List<String> texts(OfferwallRow row) {
        List<String> texts = new ArrayList<String>();
        for (TextView t : find(row, TextView.class))
            texts.add(t.getText().toString());
        return texts;
    }

    @Test
    public void listsOffersWithRewardsSortsChangesCurrencyLoadsMoreAndCloses() throws Exception {
        final OfferwallActivity wall = openOfferwall();
        // the first page, as the stand-in lists it, each with its reward in the first currency
        assertEquals(10, rows(wall).size());
        assertEquals("Puzzle Quest", rows(wall).get(0).getOffer().getDisplayName());
        assertTrue(texts(rows(wall).get(0)).contains("+10"));
        assertTrue(texts(rows(wall).get(1)).contains("PAID"));

        // pulling past the end loads the next page
        find(wall.getWindow().getDecorView(), OfferwallOfferListV2.class).get(0).onPullToRefreshBottom();
        StandIn.waitFor(() -> rows(wall).size() == 12);

        // sorting by name downloads the offers again in that order
        Spinner sort = (Spinner) wall.findViewById(SortingBar.ID_SORT_SPINNER);
        sort.setSelection(1);
        StandIn.waitFor(() -> rows(wall).size() > 0 && rows(wall).get(0).getOffer().getDisplayName().equals("Bubble Pop"));
        assertTrue(server.getRequestLog().get(server.getRequestLog().size() - 1).contains("\"SortColumn\":1"));

        // another currency shows each offer's reward in it
        Spinner currency = (Spinner) wall.findViewById(SortingBar.ID_CURRENCY_SPINNER);
        assertEquals(2, currency.getCount());
        currency.setSelection(1);
        StandIn.waitFor(() -> texts(rows(wall).get(0)).contains("+3"));

        wall.findViewById(OfferwallTopBar.ID_CLOSE).performClick();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void offerWithFullMessageOpensDescriptionOtherSavesClickAndOpensUrl() throws Exception {
        OfferwallActivity wall = openOfferwall();
        OfferwallRow described = rows(wall).get(0);
        described.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OfferDescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertSame(described.getOffer(), OfferDescriptionActivity.transitOffer);
        // the wall closes once an offer was picked
        assertTrue(wall.isFinishing());

        closeAll();
        wall = openOfferwall();
        final OfferwallRow plain = rows(wall).get(1);
        plain.performClick();
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(server.getBaseUrl() + "Offer/Redirect?OfferId=" + plain.getOffer().getId(), market.getDataString());
        assertTrue(wall.isFinishing());
    }
}
