/*
 * Runs when the offer click request completes. It dismisses the progress dialog if the layout
 * exists and, unless the description screen has already been destroyed, finishes that screen and
 * lets offers be clicked again.
 */
package com.nativex.monetization.activities;

import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.manager.OfferClickManager;

class ProceedTaskListener implements OnTaskCompletedListener {

    final ProceedClickListener clickListener;

    ProceedTaskListener(ProceedClickListener p) {
        clickListener = p;
    }

    @Override
    public void onTaskCompleted(String result) {

        if(clickListener.activity.offerDescription != null) {
            clickListener.activity.offerDescription.dismissProgressDialog();
        }

        // If task is completed and activity was not finished, finish activity.
        if (!clickListener.activity.isFinished) {
            clickListener.activity.finish();

            // Re-enable offer clicking.
            OfferClickManager.enableClick();
        }
    }

}
