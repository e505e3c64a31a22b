/*
 * Button handler for a dialog owned by BuyDecoClickListener2; it ignores which button was pressed
 * and only removes the dialog from the session's tracked dialogs.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DialogCloseClickListener implements DialogInterface.OnClickListener {
    final BuyDecoClickListener2 owner;

    DialogCloseClickListener(BuyDecoClickListener2 listener) {
        this.owner = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GameSession.untrackDialog(dialog);
    }
}
