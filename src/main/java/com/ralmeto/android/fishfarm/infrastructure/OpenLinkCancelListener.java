/*
 * Cancel listener for the link-error alert raised by OpenLinkWithFallbackListener; cancelling only
 * removes that alert from the session's dialog tracking.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class OpenLinkCancelListener implements DialogInterface.OnCancelListener
{

    final OpenLinkWithFallbackListener parent;

    OpenLinkCancelListener(final OpenLinkWithFallbackListener parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public final void onCancel(final DialogInterface dialog)
    {
        GameSession.untrackDialog(dialog);
    }
}
