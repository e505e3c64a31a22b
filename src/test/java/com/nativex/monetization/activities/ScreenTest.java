package com.nativex.monetization.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nativex.StandIn;
import com.nativex.monetization.MonetizationSDK;
import com.nativex.monetization.enums.SDKResult;
import com.nativex.monetization.manager.OfferClickManager;
import com.nativex.monetization.manager.SelectedCurrencyManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.ui.OfferwallRow;
import com.nativex.server.AdServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK set up by a host against the ad server stand-in, and its screens started with the
 * intents the SDK's own start calls make.
 */
public abstract class ScreenTest {
    /**
     * A new instance is taken for each test.
     */
    protected AdServerStandIn server;
    protected Application app;
    protected MonetizationSDK sdk;
    protected final List<String> results = new ArrayList<String>();
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        // spinners report a selection only when it changes, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        // a session reply that an earlier test left undelivered
        SessionManager.setCreating(false);
        // Each result is recorded as "RESULT type", e.g. "LEAVING_APPLICATION 1", and tests match
        // that string.
        sdk = new MonetizationSDK(app, 42, (SDKResult result, Integer type) -> results.add(result + " " + type));
        // Requests sent without a session are skipped and fail, so every test starts only once one
        // exists.
        StandIn.waitFor(SessionManager::hasSession);
        // The selected currency lives in a singleton. It is reset to index 0 because a test may
        // have switched to another.
        SelectedCurrencyManager.getInstance().setSelectedCurrencyIndex(0);
        // Each test starts with offer clicks enabled, whatever an earlier test's click left
        // behind.
        OfferClickManager.enableClick();
    }

    @After
    public void tearDown() {
        // Screens are destroyed while the SDK still exists, before it is released.
        closeAll();
        sdk.release();
    }

    /**
     * Destroys the screens opened so far, as the system does once they finish.
     */
    protected void closeAll() {
        // Pause, stop, destroy is the lifecycle order; the controllers expect it.
        for (ActivityController<?> controller : opened)
            controller.pause().stop().destroy();
        opened.clear();
    }

    /**
     * Depth first with the root ahead of its children, so index 0 is the first match in layout
     * order.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    public static <T extends View> List<T> find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        for (TextView t : find(root, TextView.class))
            texts.add(t.getText().toString());
        return texts;
    }

    /**
     * Starts the screen the SDK asked for last.
     */
    protected <T extends Activity> T start(Class<T> type) throws Exception {
        // The SDK may start the screen only after an asynchronous reply. Peek waits without
        // consuming the intent; the get below consumes it.
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the screen through create, start and resume, as a launch does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The intent of the next screen or app the SDK opened.
     */
    protected Intent nextStarted() throws Exception {
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    protected static List<OfferwallRow> rows(Activity a) {
        return find(a, OfferwallRow.class);
    }

    protected OfferwallActivity openOfferwall() throws Exception {
        sdk.showOfferwall(app);
        final OfferwallActivity wall = start(OfferwallActivity.class);
        // Offers download asynchronously, so the wall is returned only once its first rows show.
        StandIn.waitFor(() -> rows(wall).size() > 0);
        return wall;
    }
}
