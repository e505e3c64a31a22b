/*
 * Closes the history screen it was built for whenever the attached view is clicked.
 */
package com.nativex.monetization.activities;

import android.view.View;

class HistoryCloseListener implements View.OnClickListener {

    final HistoryActivity activity;

    HistoryCloseListener(HistoryActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
