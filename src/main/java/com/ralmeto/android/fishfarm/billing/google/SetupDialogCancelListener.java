/*
 * Cancel handler for a setup dialog; cancelling only removes the dialog from GameSession's tracked
 * dialogs and leaves billing state as it is.
 */
package com.ralmeto.android.fishfarm.billing.google;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SetupDialogCancelListener implements android.content.DialogInterface.OnCancelListener
{
    final PurchaseManager manager;

    SetupDialogCancelListener(PurchaseManager manager) {

        this.manager = manager;
    }

    public final void onCancel(DialogInterface dialog)
    {
        GameSession.untrackDialog(dialog);
    }
}
