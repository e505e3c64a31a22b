/*
 * Cancel handler for the third-party leaderboard alert shown by GameMenuLeaderboardClickListener;
 * it only removes the dialog from the session's tracked dialogs.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class LeaderboardDialogCancelListener implements DialogInterface.OnCancelListener {
    final GameMenuLeaderboardClickListener parent;

    LeaderboardDialogCancelListener(GameMenuLeaderboardClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        GameSession.untrackDialog(dialog);
    }
}
