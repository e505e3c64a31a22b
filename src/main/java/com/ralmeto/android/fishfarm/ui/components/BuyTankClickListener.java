/*
 * Click handler for the tank store button. When the game session is not stopped, it sets the
 * upgrades screen to BUY_EXPAND_TANKS, refreshes the owning menu if it is shown, enables info
 * panels and plays the button sound. The GameMenu from the constructor is its only state, and the
 * rest goes through GameSession's static accessors.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.analytics.TrackedScreen;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.sound.ScreenId;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class BuyTankClickListener implements android.view.View.OnClickListener {
    final GameMenu menu;

    BuyTankClickListener(final GameMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v) {
        // While the session is stopped the click has no effect at all.
        if (!GameSession.isStopped()) {
            GameSession.getGame().getUpgrades().setScreen(MenuAction.BUY_EXPAND_TANKS);
            // Follows setScreen, so the menu refresh sees BUY_EXPAND_TANKS as the current screen.
            menu.refreshIfMenuShown();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
            GameSession.getTasks();
            ScreenId storeTank = ScreenId.storeTank;
            GameSession.getScoring();
            TrackedScreen storeTank1 = TrackedScreen.storeTank;
            AnalyticsTracker.dispatch();
        }
    }
}
