/*
 * Untracks a result dialog from the session when it is cancelled, so closing it without the button
 * still clears its tracking.
 */
package com.ralmeto.android.fishfarm.backup;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DismissOnCancel implements DialogInterface.OnCancelListener {

    DismissOnCancel() {
    }
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        GameSession.untrackDialog(dialog);
    }
}
