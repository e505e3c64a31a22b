/*
 * Click handler for the fish store button. When the game session is not stopped, it sets the
 * upgrades screen to BUY_FISH, refreshes the owning menu if it is shown, turns info panels on and
 * plays the button sound. It keeps only the GameMenu given at construction and reaches everything
 * else through GameSession.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.analytics.TrackedScreen;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.sound.ScreenId;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class BuyFishClickListener implements android.view.View.OnClickListener {
    final GameMenu menu;

    BuyFishClickListener(final GameMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v) {
        if (!GameSession.isStopped()) {
            GameSession.getGame().getUpgrades().setScreen(MenuAction.BUY_FISH);
            // Comes after setScreen, so the refresh runs with BUY_FISH already chosen.
            menu.refreshIfMenuShown();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
            GameSession.getTasks();
            ScreenId storeFish = ScreenId.storeFish;
            GameSession.getScoring();
            TrackedScreen storeFish1 = TrackedScreen.storeFish;
            AnalyticsTracker.dispatch();
        }
    }
}
