/*
 * On click, starts the history screen and finishes the offerwall, whose onDestroy then schedules
 * the offer purge.
 */
package com.nativex.monetization.activities;

import android.view.View;

import com.nativex.monetization.manager.ActivityManager;

class OfferwallHistoryListener implements View.OnClickListener {

    final OfferwallActivity activity;

    OfferwallHistoryListener(OfferwallActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {

        ActivityManager.startHistoryActivity(activity);
        activity.finish();
    }


}
