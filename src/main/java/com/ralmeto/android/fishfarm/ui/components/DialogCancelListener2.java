/*
 * Cancel handler for a dialog owned by BuyDecoClickListener2; on cancel it only removes the dialog
 * from the session's tracked dialogs, keeping tracking in step with what is shown.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    final BuyDecoClickListener2 owner;

    DialogCancelListener2(BuyDecoClickListener2 listener) {
        this.owner = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        GameSession.untrackDialog(dialog);
    }
}
