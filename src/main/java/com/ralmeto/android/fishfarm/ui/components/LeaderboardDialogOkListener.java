/*
 * OK-button handler for the third-party leaderboard alert shown by
 * GameMenuLeaderboardClickListener; it ignores the button index and only removes the dialog from
 * the session's tracking.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class LeaderboardDialogOkListener implements DialogInterface.OnClickListener {
    final GameMenuLeaderboardClickListener parent;

    LeaderboardDialogOkListener(GameMenuLeaderboardClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GameSession.untrackDialog(dialog);
    }
}
