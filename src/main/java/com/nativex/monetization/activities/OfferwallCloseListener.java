package com.nativex.monetization.activities;

import android.view.View;

import com.nativex.monetization.listeners.OnCloseOfferwall;

/**
 * Closes the offerwall screen: on the Close tab, and when the offer list asks for it after an
 * offer was picked.
 */
class OfferwallCloseListener implements View.OnClickListener, OnCloseOfferwall {

    final OfferwallActivity activity;

    OfferwallCloseListener(OfferwallActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

    @Override
    public void closeOfferwall() {
        activity.finish();
    }

}
