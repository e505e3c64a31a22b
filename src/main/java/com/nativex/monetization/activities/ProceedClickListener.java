/*
 * Handles the proceed tap on the offer description screen: it disables further offer clicks, shows
 * a progress dialog and sends the click to the server. ProceedTaskListener later dismisses the
 * dialog and finishes the screen.
 */
package com.nativex.monetization.activities;

import android.view.View;

import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.manager.OfferClickManager;
import com.nativex.monetization.manager.SDKResultManager;
import com.nativex.monetization.nonreward.NonRewardManager;

class ProceedClickListener implements View.OnClickListener {

    final OfferDescriptionActivity activity;

    ProceedClickListener(OfferDescriptionActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {

        // The shared click lock ignores taps while a saved click is pending; ProceedTaskListener
        // enables it again.
        if (!OfferClickManager.isClickDisabled())
        {
            OfferClickManager.disableClick();

            // Record that the user clicked proceed.
            activity.proceedClicked = true;

            activity.offerDescription.showProgressDialog();

            OnTaskCompletedListener listener = new ProceedTaskListener(this);
            // Reference comparison: only the exact featured offer goes through the non-reward
            // save.
            if (NonRewardManager.getFeaturedOffer() == activity.offer) {
                ServerRequestManager.getInstance().nonRewardSaveOfferClick(activity, activity.offer, activity.actionType, listener);
            }
            else {
                ServerRequestManager.getInstance().saveOfferClick(activity, activity.offer, activity.actionType, listener);
            }
            SDKResultManager.setOfferDescriptionOpen(false);
        }
    }

}
