package com.nativex.monetization.activities;

import android.view.View;

/**
 * Closes the offerwall screen.
 */
class OfferwallCloseListener implements View.OnClickListener {

    final OfferwallActivity activity;

    OfferwallCloseListener(OfferwallActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

}
