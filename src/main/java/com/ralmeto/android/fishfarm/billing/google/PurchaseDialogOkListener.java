/*
 * Click handler for a purchase dialog's button; a click only removes the dialog from GameSession's
 * tracked dialogs and leaves billing state as it is.
 */
package com.ralmeto.android.fishfarm.billing.google;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class PurchaseDialogOkListener implements android.content.DialogInterface.OnClickListener
{
    final PurchaseManager manager;

    PurchaseDialogOkListener(PurchaseManager manager) {

        this.manager = manager;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        GameSession.untrackDialog(dialog);
    }
}
