/*
 * Button listener for the link-error alert's OK button raised by OpenLinkWithFallbackListener;
 * pressing it only removes that alert from the session's dialog tracking.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.DialogInterface;

final class OpenLinkOkListener implements DialogInterface.OnClickListener
{

    final OpenLinkWithFallbackListener parent;

    OpenLinkOkListener(final OpenLinkWithFallbackListener parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        GameSession.untrackDialog(dialog);
    }
}
