/*
 * Negative-button handler for the failed fish-purchase alert; it only removes the dialog from the
 * session's tracked dialogs, matching the trackDialog call made when the alert was shown.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class BuyFishCancelClickListener implements DialogInterface.OnClickListener {
    final BuyFishClickListener2 parent;

    BuyFishCancelClickListener(BuyFishClickListener2 listener) {
        this.parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GameSession.untrackDialog(dialog);
    }
}
