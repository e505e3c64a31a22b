/*
 * Handles OfferwallActivity's delayed purge message by clearing cached offers, releasing the
 * selected currency and setting the static handler to null, so the next offerwall creates a new
 * one.
 */
package com.nativex.monetization.activities;

import android.os.Handler;
import android.os.Message;

import com.nativex.monetization.manager.OfferManager;
import com.nativex.monetization.manager.SelectedCurrencyManager;

class OffersPurgerHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // 33003 is the purge message sent by OfferwallActivity
        if (msg.what == 33003) {
            OfferManager.getInstance().clear();
            SelectedCurrencyManager.getInstance().release();

            OfferwallActivity.purgeHandler = null;
        }
    }
}
