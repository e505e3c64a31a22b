/*
 * Button listener built with an owning MainActivityAbstraction; pressing any button on the dialog
 * removes that dialog from the session's dialog tracking.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener
{

    final MainActivityAbstraction owner;

    DismissDialogClickListener(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        GameSession.untrackDialog(dialog);
    }
}
