/*
 * On click, starts the offerwall from the history screen and then finishes the history screen, so
 * one replaces the other.
 */
package com.nativex.monetization.activities;

import android.view.View;

import com.nativex.monetization.manager.ActivityManager;

class HistoryRewardListener implements View.OnClickListener {
    final HistoryActivity activity;

    HistoryRewardListener(HistoryActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        ActivityManager.startOfferWallActivity(activity);
        activity.finish();
    }


}
