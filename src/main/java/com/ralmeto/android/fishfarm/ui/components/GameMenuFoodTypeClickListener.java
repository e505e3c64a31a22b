/*
 * Menu-button handler that switches the upgrades screen to the food-change view, flags info panels
 * shown, plays the button sound and logs a screen view.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.analytics.TrackedScreen;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.sound.ScreenId;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class GameMenuFoodTypeClickListener implements View.OnClickListener {
    final GameMenu menu;

    GameMenuFoodTypeClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        // The isStopped check guards the whole handler, so a click that arrives while the session
        // is stopped changes no screen, plays no sound and logs nothing.
        if (!GameSession.isStopped()) {
            GameSession.getGame().getUpgrades().setScreen(MenuAction.FEEDCHANGE);
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
            GameSession.getTasks();
            ScreenId foodType = ScreenId.foodType;
            GameSession.getScoring();
            TrackedScreen ft = TrackedScreen.foodType;
            AnalyticsTracker.logScreen();
        }
    }
}
