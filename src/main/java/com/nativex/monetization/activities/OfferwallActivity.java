/*
 * Shows the native offerwall and allows one live instance at a time through the static
 * instantiated flag, which HistoryActivity also clears. onCreate builds an OfferwallLayout with
 * rewards selected and wires its history and close listeners; onResume either refreshes it after a
 * rotation or starts a session and downloads offers. When the screen is destroyed, a static
 * OffersPurgerHandler gets a delayed purge message, and a resume within that delay removes it,
 * which keeps the cached offers. The close listener is also registered statically on
 * OfferwallLayout and is cleared on destroy.
 */
package com.nativex.monetization.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.nativex.common.Log;
import com.nativex.monetization.communication.AsyncTaskManager;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.manager.ImageCacheManager;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.SDKResultManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.theme.ThemeManager;
import com.nativex.monetization.ui.DeviceScreenSize;
import com.nativex.monetization.ui.MainLayoutParams;
import com.nativex.monetization.ui.OfferwallLayout;

public class OfferwallActivity extends Activity {

    /**
     * Set once a creation passes the duplicate check and cleared in that instance's onDestroy;
     * while it is true, any new instance finishes at once.
     */
    protected static boolean instantiated = false;
    private static final String KEY_ORIENTATION = "orientation";
    /**
     * Must equal the code OffersPurgerHandler checks, or the scheduled purge does nothing.
     */
    private static final int MSG_PURGE_OFFERS = 33003;
    /**
     * Milliseconds to wait before purging: 5000 keeps offers cached for five seconds after the
     * screen closes.
     */
    private static final int OFFERS_PURGE_CYCLE = 5000;

    static OffersPurgerHandler purgeHandler = null;

    private DeviceScreenSize screenSize;
    private RelativeLayout offerwallLayout = null;
    private OfferwallLayout offerwall = null;
    private boolean orientationChange = false;

    private void setLayoutParams() {
        MainLayoutParams layoutParams = new MainLayoutParams(this, screenSize);

        offerwall.setLayoutParams(layoutParams);
    }

    /**
     * This is called when something on the Android device configuration changes, like orientation
     * changes, moving to landscape from portrait for example.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.d("OfferwallActivity: configuration changed");

        setLayoutParams();
    }

    /**
     * This is called when the activity is starting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the duplicate check, so a second instance also marks the offerwall open and
        // cancels the callback for code 1.
        SDKResultManager.setNativeOfferwallOpen(true);
        SDKResultManager.cancelCallback(1);

        super.onCreate(savedInstanceState);

        MonetizationSharedDataManager.setContext(getApplicationContext());

        // A second instance finishes at once and leaves its fields null; its onDestroy leaves
        // the flag and the live instance's state alone.
        if (instantiated) {
            // Offerwall already exists
            finish();
            return;
        }

        if (purgeHandler == null) {
            purgeHandler = new OffersPurgerHandler();
        }

        int currentOrientation = getResources().getConfiguration().orientation;
        if (savedInstanceState != null) {
            // -100 matches no Configuration orientation; for example, saved 1 (portrait) and
            // current 2 (landscape) set orientationChange, while equal values clear it.
            int origOrientation = savedInstanceState.getInt(KEY_ORIENTATION, -100);
            if (origOrientation != currentOrientation) {
                orientationChange = true;
            } else {
                orientationChange = false;
            }
        } else {
            savedInstanceState = new Bundle();
        }

        savedInstanceState.putInt(KEY_ORIENTATION, currentOrientation);

        // Set only after the duplicate check, so an instance that finished itself never owns the
        // flag.
        instantiated = true;

        screenSize = DensityManager.getDeviceScreenSize(this);

        MonetizationSharedDataManager.checkTheme();

        offerwallLayout = new RelativeLayout(this);

        offerwall = new OfferwallLayout(this, screenSize);

        offerwall.setRewardsSelected();

        setLayoutParams();

        offerwallLayout.addView(offerwall);

        setContentView(offerwallLayout);

        offerwall.setHistoryListener(new OfferwallHistoryListener(this));

        OfferwallCloseListener closeListener = new OfferwallCloseListener(this);
        offerwall.setCloseListener(closeListener);
        OfferwallLayout.setOnCloseOfferwallListener(closeListener);
    }




    /*
     * Releases the offerwall and schedules the cached offers to be purged.
     */
    @Override
    protected void onDestroy() {
        // offerwall stays null after the early return in onCreate, so a duplicate skips all
        // teardown here.
        if (this.offerwall == null) {
            super.onDestroy();
            return;
        }

        instantiated = false;

        super.onDestroy();

        if (this.offerwall != null) {
            // Clearing the static callback means later close requests no longer reach this
            // activity.
            OfferwallLayout.setOnCloseOfferwallListener(null);
            this.offerwall.release();
        }

        SessionManager.createSession();

        if (purgeHandler != null) {
            // Offers are purged after OFFERS_PURGE_CYCLE unless a new offerwall's onResume removes
            // the message first.
            purgeHandler.sendEmptyMessageDelayed(MSG_PURGE_OFFERS, OFFERS_PURGE_CYCLE);
        }

        ThemeManager.reset();
        SDKResultManager.setNativeOfferwallOpen(false);
        SDKResultManager.actionCompleteStandardDelay(1, true);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ORIENTATION, getResources().getConfiguration().orientation);
    }

    /**
     * This is called when the device is running low on memory.
     *
     * To alleviate memory pressure, release cache resources.
     */
    @Override
    public void onLowMemory() {
        ImageCacheManager.getInstance().releaseLater();
    }




    /*
     * Ends the session; cached resources are released if the activity is finishing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ServerRequestManager.getInstance().endSession();
        if(isFinishing()) {
            ImageCacheManager.getInstance().releaseLater();
        }
    }




    @Override
    protected void onResume() {
        super.onResume();

        MonetizationSharedDataManager.setContext(getApplicationContext());

        // Cache release stops before the manager check, so this happens even when the screen then
        // finishes.
        ImageCacheManager.getInstance().stopReleasingCache();

        boolean managerInstantiated = MonetizationSharedDataManager.isManagerInstantiated();
        if (!managerInstantiated) {
            AsyncTaskManager.cancelRequests();
            finish();
            return;
        }

        // A rotation only refreshes the existing layout; a session is created only on the download
        // path.
        if (orientationChange) {
            offerwall.refresh();
        } else {
            ServerRequestManager.getInstance().createSession();
            offerwall.downloadOffers();
        }

        // Reached only when the manager is instantiated; cancels a purge scheduled by an earlier
        // instance.
        if (purgeHandler != null) {
            purgeHandler.removeMessages(MSG_PURGE_OFFERS);
        }

        orientationChange = false;

    }
}
