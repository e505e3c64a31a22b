package com.nativex.monetization.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's results reach the host's listener at once or after a delay; a delayed result is
 * dropped while an SDK screen is open and replaced by a later one for the same action.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKResultManagerTest {
    private final List<String> results = new ArrayList<String>();

    @Before
    public void setUp() {
        MonetizationSharedDataManager.setListener((result, type) -> results.add(result + " " + type));
    }

    @After
    public void tearDown() {
        MonetizationSharedDataManager.setListener(null);
        // The open flag is static; reset so it does not drop results in later tests.
        SDKResultManager.setHistoryOpen(false);
    }

    private void advance(long ms) {
        // Runs the main looper tasks that fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void resultsReachTheHostAtOnceOrDelayed() {
        SDKResultManager.actionComplete(1);
        SDKResultManager.actionFailed(7);
        SDKResultManager.userLeavesApp(6);
        // A null action type reaches the host as nothing, leaving three results.
        SDKResultManager.actionFailed(null);
        assertEquals("[ACTION_COMPLETE 1, ACTION_FAILED 7, LEAVING_APPLICATION 6]", results.toString());

        results.clear();
        SDKResultManager.actionCompleteStandardDelay(1, true);
        // The standard delay is over 500 ms and no more than 1100.
        advance(500);
        assertEquals(0, results.size());
        advance(600);
        assertEquals("[ACTION_COMPLETE 1]", results.toString());
    }

    @Test
    public void delayedResultsAreReplacedCancelledOrDroppedWhileAScreenIsOpen() {
        SDKResultManager.actionComplete(6, 100, false);
        SDKResultManager.actionFailed(6, 200, false);
        SDKResultManager.userLeavesApp(4, 100, false);
        SDKResultManager.cancelCallback(4);
        advance(300);
        // Only the complete for action 6 arrives by 300 ms. The failed one for 6 and the cancelled
        // one for 4 do not.
        assertEquals("[ACTION_COMPLETE 6]", results.toString());

        results.clear();
        SDKResultManager.setHistoryOpen(true);
        // While history is open, a result flagged true is dropped; the one flagged false still
        // arrives.
        SDKResultManager.actionComplete(1, 100, true);
        SDKResultManager.actionComplete(7, 100, false);
        advance(200);
        assertEquals("[ACTION_COMPLETE 7]", results.toString());
    }
}
