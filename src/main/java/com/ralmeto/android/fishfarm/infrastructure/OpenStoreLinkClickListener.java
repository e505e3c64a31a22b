/*
 * Button listener that marks the game's install state as waiting for install and opens the URI
 * held in GameSession.buildChannel with a VIEW intent. When no activity resolves the intent, an
 * install-error alert is shown and registered with the session instead, and the tapped dialog is
 * untracked in both cases.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.state.InstallState;

final class OpenStoreLinkClickListener implements DialogInterface.OnClickListener {

    OpenStoreLinkClickListener() {
        super();
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The state is set before the launch attempt and stays waitingForInstall when the launch
        // fails.
        GameSession.getGame().setSfxFormat(InstallState.waitingForInstall);
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(GameSession.buildChannel));
            GameSession.getActivityContext().startActivity(intent);
        } catch (final ActivityNotFoundException exception) {
            GameSession.trackDialog(
                    new AlertDialog.Builder(GameSession.getActivityContext())
                            .setMessage(StringIds.installErrorMessage)
                            .setTitle(StringIds.installErrorTitle)
                            .setPositiveButton(StringIds.ok,
                                    new OpenStoreErrorOkListener(this))
                            .setOnCancelListener(
                                    new OpenStoreErrorCancelListener(this))
                    .show());
        }
        // Skipped if startActivity throws anything other than ActivityNotFoundException, which
        // then propagates.
        GameSession.untrackDialog(dialog);
    }
}
