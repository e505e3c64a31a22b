/*
 * Cancel listener built with an owning MainActivityAbstraction; cancelling the dialog just removes
 * it from the session's dialog tracking, with no other step.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class DismissDialogCancelListener implements DialogInterface.OnCancelListener
{

    final MainActivityAbstraction owner;

    DismissDialogCancelListener(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCancel(final DialogInterface dialog)
    {
        GameSession.untrackDialog(dialog);
    }
}
