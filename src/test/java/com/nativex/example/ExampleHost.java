package com.nativex.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nativex.advertiser.AdvertiserListener;
import com.nativex.advertiser.AdvertiserSDK;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.MonetizationSDK;
import com.nativex.monetization.activities.HistoryActivity;
import com.nativex.monetization.activities.OfferwallActivity;
import com.nativex.monetization.enums.SDKResult;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.HistoryManager;
import com.nativex.monetization.manager.OfferClickManager;
import com.nativex.monetization.manager.OfferManager;
import com.nativex.monetization.manager.SelectedCurrencyManager;
import com.nativex.monetization.nonreward.NonRewardManager;
import com.nativex.monetization.ui.OfferwallRow;
import com.nativex.server.AdServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * An example host of the NativeX SDK, run against the ad server stand-in:
 * mvn -B -q test -Dtest=ExampleHost -Dsurefire.failIfNoSpecifiedTests=false
 * It prints what the SDK does and what its screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * Every printed line, in order. The waits below read the last one.
     */
    private final List<String> events = new ArrayList<String>();

    private void print(String line) {
        System.out.println("[host] " + line);
        events.add(line);
    }

    /**
     * Up to 1000 tries 10 ms apart, about 10 s. Unlike StandIn.waitFor it checks before idling,
     * and the final assert fails the test on timeout.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /**
     * Depth first, so rows come in view-tree order. It does not search inside an OfferwallRow.
     */
    private static void findRows(View view, List<OfferwallRow> rows) {
        if (view instanceof OfferwallRow)
            rows.add((OfferwallRow) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                findRows(((ViewGroup) view).getChildAt(i), rows);
    }

    /**
     * A TextView gives its trimmed text. A group joins its children's non-empty texts with " | ",
     * so children "A", "" and "B" give "A | B".
     */
    private static String texts(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString().trim();
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (t.length() > 0)
                    sb.append(sb.length() > 0 ? " | " : "").append(t);
            }
        return sb.toString();
    }

    @Test
    public void run() throws Exception {
        // spinners report a selection only when it changes, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // as in a fresh process (tests run before this one in the same JVM may have left them set)
        OfferClickManager.enableClick();
        SelectedCurrencyManager.getInstance().release();
        // This test uses its own server, so its log starts empty; ServerConfig stays pointed at it
        // until StandIn.server() repoints it.
        AdServerStandIn server = new AdServerStandIn();
        ServerConfig.setServerUrl(server.getBaseUrl());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The advertiser part: report that the app was run.
        AdvertiserSDK advertiser = new AdvertiserSDK(host, false, new AdvertiserListener() {
            @Override
            public void onAppWasRunResult(boolean success) {
                print("app was run reported: " + success);
            }

            @Override
            public void onActionTakenResult(boolean success) {
                print("action reported: " + success);
            }
        });
        advertiser.appWasRun(1234);
        // events[0] is the run report, because the MonetizationSDK is made only after it arrives.
        waitFor(() -> events.size() == 1);

        // The monetization part: set up, then open the offerwall.
        MonetizationSDK sdk = new MonetizationSDK(host, 1234,
                (result, actionType) -> print("SDK result " + result + " for " + SDKResult.getActionName(actionType)));
        sdk.showOfferwall(host);
        // The offerwall is built from the intent that showOfferwall started on host.
        OfferwallActivity wall = Robolectric.buildActivity(OfferwallActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        // Rows exist only once the offers have downloaded.
        waitFor(() -> OfferManager.getInstance().size() > 0 && !OfferManager.isDownloading());
        List<OfferwallRow> rows = new ArrayList<OfferwallRow>();
        findRows(wall.getWindow().getDecorView(), rows);
        print("offerwall shows " + rows.size() + " offers:");
        OfferwallRow chosen = null;
        for (OfferwallRow row : rows) {
            print("  " + texts(row));
            // Picks the first offer with no full-conversion action message; the server's list has
            // to hold one, as chosen is used below.
            if (chosen == null && !row.getOffer().hasFullConvertionActionMessage())
                chosen = row;
        }

        // Proceed on an offer: its click is saved and its page opened outside the app.
        print("proceeding on " + chosen.getOffer().getDisplayName());
        chosen.performClick();
        // Peeked, not taken, so the VIEW intent is still there for the print that takes it.
        waitFor(() -> {
            Intent next = shadowOf(wall).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        print("opened " + shadowOf(wall).getNextStartedActivity().getDataString());
        // Proceeding on an offer finishes the offerwall.
        assertTrue(wall.isFinishing());

        // The history of the offers clicked.
        ActivityManager.startHistoryActivity(host);
        Robolectric.buildActivity(HistoryActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> HistoryManager.getInstance().size() > 0 && !HistoryManager.isDownloading());
        print("history:");
        for (int i = 0; i < HistoryManager.getInstance().size(); i++) {
            com.nativex.monetization.business.GetOfferHistoryResponseData entry = HistoryManager.getInstance().get(i);
            print("  " + entry.getDisplayName() + " - " + entry.getStatus() + " - clicked "
                    + HistoryManager.calculateDate(entry.getClickDate()));
        }

        // A banner and an interstitial.
        NonRewardManager.createBanner(host, banner -> print("banner " + (banner != null ? "loaded" : "failed")));
        // The last event is read because earlier prints stay in the list.
        waitFor(() -> events.get(events.size() - 1).startsWith("banner"));
        NonRewardManager.createInterstitial(host, ok -> print("interstitial downloaded: " + ok), true);
        waitFor(() -> events.get(events.size() - 1).startsWith("interstitial"));
        // The download callback comes first; then the next activity started from host is the
        // interstitial screen.
        Intent interstitial = shadowOf(host).getNextStartedActivity();
        print("interstitial shown: " + interstitial.getComponent().getShortClassName());

        sdk.release();
        advertiser.release();
        server.stop();
        // Only the banner outcome is asserted; the rest is printed for reading.
        assertFalse(events.contains("banner failed"));
    }
}
