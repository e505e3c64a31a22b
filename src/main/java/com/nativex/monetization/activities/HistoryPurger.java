/*
 * Handles HistoryActivity's delayed purge message by clearing the shared history and setting the
 * static handler to null, so a later screen creates a new one.
 */
package com.nativex.monetization.activities;

import android.os.Handler;
import android.os.Message;

import com.nativex.monetization.manager.HistoryManager;

class HistoryPurger extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // 4214 is the purge message sent by HistoryActivity
        if (msg.what == 4214) {
            HistoryManager.getInstance().clear();
            HistoryActivity.purger = null;
        }
    }

}
