package com.nativex.monetization.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.nativex.StandIn;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;
import com.nativex.monetization.ui.HistoryList;
import com.nativex.monetization.ui.OfferwallTopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The offer history, opened from the offerwall's History tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends ScreenTest {

    /**
     * Null until the list has loaded an item with that name, so it also serves as a wait
     * condition.
     */
    private static HistoryList.HistoryItem item(HistoryActivity history, String name) {
        for (HistoryList.HistoryItem item : find(history, HistoryList.HistoryItem.class))
            if (texts(item).contains(name))
                return item;
        return null;
    }

    /**
     * Item backgrounds must be GradientDrawables with a solid colour, or this cast throws.
     */
    private static int color(View item) {
        return ((GradientDrawable) item.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void entriesColouredByStatusExpandCompletePendingAndBackToRewards() throws Exception {
        // a click saved on the wall is a pending entry of the history
        OfferwallActivity wall = openOfferwall();
        // Row 4 is the offer that shows up below as the pending Farm Days entry, OfferId 105.
        rows(wall).get(4).performClick();
        // Its page intent is taken here so the later nextStarted calls get the right intent.
        nextStarted();
        closeAll();

        wall = openOfferwall();
        // The History tab finishes the offerwall and starts the history screen.
        wall.findViewById(OfferwallTopBar.ID_HISTORY).performClick();
        assertTrue(wall.isFinishing());
        final HistoryActivity history = start(HistoryActivity.class);
        // The history loads from the server asynchronously.
        StandIn.waitFor(() -> item(history, "Farm Days") != null);

        // the pending click and an expired offer, each in its status colour
        HistoryList.HistoryItem pending = item(history, "Farm Days");
        assertEquals((int) ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_PENDING_BACKGROUND), color(pending));
        assertEquals((int) ThemeManager.getColor(ThemeElementTypes.OFFERWALL_HISTORYLIST_ITEM_EXPIRED_BACKGROUND),
                color(item(history, "Expired")));

        // tapping the entry shows its description and click date
        pending.performClick();
        // The description and date appear only after the tap.
        boolean dated = false;
        for (String text : texts(pending))
            dated |= text.startsWith("Clicked on: ");
        assertTrue(dated);

        // the pending offer can still be completed: it opens its redirect URL
        View complete = pending.findViewById(HistoryList.ID_COMPLETE);
        // Complete shows only for an entry that can still be completed, like this pending one.
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(server.getBaseUrl() + "Offer/Redirect?OfferId=105", market.getDataString());

        // The Rewards tab finishes the history and starts the offerwall anew.
        history.findViewById(OfferwallTopBar.ID_REWARDS).performClick();
        assertTrue(history.isFinishing());
        assertEquals(OfferwallActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
