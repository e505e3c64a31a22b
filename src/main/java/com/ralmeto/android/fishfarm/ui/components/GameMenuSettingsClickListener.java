/*
 * Menu-button handler that opens the settings screen, refreshes the menu if it is shown, flags
 * info panels shown, plays the button sound and logs a screen view.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.analytics.TrackedScreen;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.sound.ScreenId;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class GameMenuSettingsClickListener implements View.OnClickListener {
    final GameMenu menu;

    GameMenuSettingsClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        // The isStopped check guards the whole handler, so a click while the session is stopped
        // changes nothing.
        if (!GameSession.isStopped()) {
            GameSession.getGame().getUpgrades().setScreen(MenuAction.SETTINGS);
            // refreshIfMenuShown runs after setScreen, so a refresh of an open menu already sees
            // the settings screen set.
            this.menu.refreshIfMenuShown();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
            GameSession.getTasks();
            ScreenId settings = ScreenId.settings;
            GameSession.getScoring();
            TrackedScreen s = TrackedScreen.settings;
            AnalyticsTracker.logScreen();
        }
    }
}
