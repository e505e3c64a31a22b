/*
 * Menu-button handler that opens the help screen, refreshes the menu if it is shown, flags info
 * panels shown, plays the button sound and logs a screen view, all skipped while the session is
 * stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.analytics.TrackedScreen;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class GameMenuHelpClickListener implements View.OnClickListener {
    final GameMenu menu;

    GameMenuHelpClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!GameSession.isStopped()) {
            GameSession.getGame().getUpgrades().setScreen(MenuAction.HELP);
            // refreshIfMenuShown runs after setScreen, so a refresh of an open menu already sees
            // the help screen set.
            this.menu.refreshIfMenuShown();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
            GameSession.getScoring();
            TrackedScreen help = TrackedScreen.help;
            AnalyticsTracker.logScreen();
        }
    }
}
