/*
 * Handles the leaderboard menu button by the rights type the tutorial object reports: it either
 * switches to the in-game leaderboard screen or shows an alert about a third-party leaderboard.
 * Afterwards, whatever the rights type, it refreshes a shown menu, flags info panels shown, plays
 * the button sound and logs a screen view; none of this runs while the session is stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.app.AlertDialog;
import android.view.View;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.analytics.TrackedScreen;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.sound.ActionType;
import com.ralmeto.android.fishfarm.sound.ScreenId;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.rights.RightsType;

final class GameMenuLeaderboardClickListener implements View.OnClickListener {
    final GameMenu menu;

    GameMenuLeaderboardClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!GameSession.isStopped()) {

            // OWN opens the in-game leaderboard screen and THIRDPARTY shows an alert instead; any
            // other rights type skips both branches and only runs the common steps below.
            if (GameSession.getTutorial().rightsType() == RightsType.OWN) {
                GameSession.getGame().getUpgrades().setScreen(MenuAction.LEADERBOARD);
            } else if (GameSession.getTutorial().rightsType() == RightsType.THIRDPARTY) {
                GameSession.getTutorial();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(GameSession.getActivityContext());
                dialogBuilder.setMessage(StringIds.thirdPartyLeaderboardMessage).setTitle(StringIds.thirdPartyLeaderboardTitle).setPositiveButton(StringIds.okButton, new LeaderboardDialogOkListener(this))
                        .setOnCancelListener(new LeaderboardDialogCancelListener(this));
                // The shown dialog is tracked by the session; its OK and cancel listeners both
                // untrack it, so it leaves tracking by either exit.
                GameSession.trackDialog(dialogBuilder.show());
                this.menu.updateMenuHighlight(ActionType.leaderboard);
            }

            this.menu.refreshIfMenuShown();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
            GameSession.getTasks();
            ScreenId leaderboard = ScreenId.leaderboard;
            GameSession.getScoring();
            TrackedScreen lb = TrackedScreen.leaderboard;
            AnalyticsTracker.logScreen();
        }
    }
}
