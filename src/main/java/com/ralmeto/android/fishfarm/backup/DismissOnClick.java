/*
 * Untracks a result dialog from the session when its confirm button is pressed; AlertDialog closes
 * the dialog itself.
 */
package com.ralmeto.android.fishfarm.backup;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class DismissOnClick implements DialogInterface.OnClickListener {

    DismissOnClick() {
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        GameSession.untrackDialog(dialog);
    }
}
