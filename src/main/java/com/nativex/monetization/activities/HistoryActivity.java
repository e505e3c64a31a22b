/*
 * Shows the reward history screen: onCreate builds a HistoryLayout and wires its buttons, and
 * onResume either refreshes it after a rotation or downloads the history afresh. When the screen
 * is destroyed, a static HistoryPurger gets a delayed purge message, and the next resume removes
 * it, so a quick return keeps the cached history. A rotation is detected by comparing the
 * orientation saved by onSaveInstanceState with the current one.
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
import com.nativex.monetization.ui.HistoryLayout;
import com.nativex.monetization.ui.MainLayoutParams;

public class HistoryActivity extends Activity {

    /**
     * Bundle key for the orientation.  Values will be ints from the Configuration class.
     */
    public static final String KEY_ORIENTATION = "orientation";

    /**
     * Must equal the code HistoryPurger checks; the purge runs only for this value.
     */
    private static final int MSG_PURGE = 4214;
    /**
     * Delay in milliseconds before the purge is handled: 5000 gives the user five seconds to come
     * back before the history is cleared.
     */
    private static final int PURGE_CYCLE = 5000;

    /**
     * Static so that a purge scheduled by one instance can be cancelled by the next instance's
     * onResume; HistoryPurger sets it back to null after purging.
     */
    static HistoryPurger purger = null;

    private RelativeLayout mainLayout = null;
    private HistoryLayout history = null;
    /**
     * True when the activity was recreated with an orientation different from the saved one;
     * onResume reads it and then resets it.
     */
    private boolean orientationChange = false;

    private void createLayout() {
        DeviceScreenSize screen = DensityManager.getDeviceScreenSize(this);

        MonetizationSharedDataManager.checkTheme();

        mainLayout = new RelativeLayout(this);
        history = new HistoryLayout(this, screen);

        mainLayout.addView(history);

        setHistoryLayout(screen);

        history.setOnCloseClick(new HistoryCloseListener(this));

        history.setOnRewardClick(new HistoryRewardListener(this));
    }

    private void setHistoryLayout(DeviceScreenSize screen) {
        MainLayoutParams layoutParams = new MainLayoutParams(this, screen);

        history.setLayoutParams(layoutParams);
    }

    /**
     * This is called when something on the Android device configuration changes, like orientation
     * changes, moving to landscape from portrait for example.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setHistoryLayout(DensityManager.getDeviceScreenSize(this));
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MonetizationSharedDataManager.setContext(getApplicationContext());
        SDKResultManager.setHistoryOpen(true);
        // Cancels the callback for action code 1, the same code that onDestroy reports through
        // actionCompleteStandardDelay.
        SDKResultManager.cancelCallback(1);
        // Clears the offerwall's single-instance flag, so an offerwall started from here, for
        // example through the reward button, does not finish at once.
        OfferwallActivity.instantiated = false;
        createLayout();

        setContentView(mainLayout);

        if (purger == null) {
            purger = new HistoryPurger();
        }

        int currentOrientation = getResources().getConfiguration().orientation;
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        } else {
            // -100 matches no Configuration orientation, so a bundle without the key counts as a
            // rotation; for example, saved 1 (portrait) against current 2 (landscape) sets
            // orientationChange.
            int origOrientation = savedInstanceState.getInt(KEY_ORIENTATION, -100);
            if (origOrientation != currentOrientation) {
                orientationChange = true;
            }
        }

        // The incoming bundle is not kept; onSaveInstanceState saves the orientation for a later
        // restore.
        savedInstanceState.putInt(KEY_ORIENTATION, currentOrientation);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_ORIENTATION, getResources().getConfiguration().orientation);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Exceptions from these releases are ignored, so the purge scheduling, the session and the
        // result reporting below still run.
        try {
            history.release();

            ImageCacheManager.getInstance().releaseLater();

            mainLayout.removeAllViews();
        } catch (Exception e) {
        }

        if (purger != null) {
            // The purge fires after PURGE_CYCLE unless the onResume of a new history screen
            // removes it first.
            purger.sendEmptyMessageDelayed(MSG_PURGE, PURGE_CYCLE);
        }

        ThemeManager.reset();
        SessionManager.createSession();
        SDKResultManager.setHistoryOpen(false);
        SDKResultManager.actionCompleteStandardDelay(1, true);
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




    @Override
    protected void onPause() {
        super.onPause();

        ServerRequestManager.getInstance().endSession();

        // The cache is released only when the screen is closing, not when another screen merely
        // covers it.
        if(isFinishing()) {
            ImageCacheManager.getInstance().releaseLater();
        }
    }




    @Override
    protected void onResume() {
        super.onResume();

        if (purger != null) {
            // Cancels a purge scheduled by an earlier instance's onDestroy, so the cached history
            // is kept.
            purger.removeMessages(MSG_PURGE);
        }

        MonetizationSharedDataManager.setContext(getApplicationContext());

        boolean managerInstantiated = MonetizationSharedDataManager.isManagerInstantiated();

        // When the shared manager is not instantiated, pending requests are cancelled and the
        // screen closes without loading anything.
        if (!managerInstantiated) {
            AsyncTaskManager.cancelRequests();
            finish();
        } else {
            ServerRequestManager.getInstance().createSession();
            ImageCacheManager.getInstance().stopReleasingCache();

            Log.d("HistoryActivity: History is being refreshed");
            if(orientationChange) {
                history.refresh();
            } else {
                history.downloadHistory();
            }
            // Reset so a later resume without rotation downloads the history again.
            orientationChange = false;
        }
    }




    @Override
    protected void onStart()
    {
       super.onStart();
    }

}
