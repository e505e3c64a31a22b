/*
 * Cancel handler for the failed fish-purchase alert, for when the user backs out without pressing
 * a button; it only removes the dialog from the session's tracking.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class BuyFishCancelListener implements DialogInterface.OnCancelListener {
    final BuyFishClickListener2 parent;

    BuyFishCancelListener(BuyFishClickListener2 listener) {
        this.parent = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        GameSession.untrackDialog(dialog);
    }
}
