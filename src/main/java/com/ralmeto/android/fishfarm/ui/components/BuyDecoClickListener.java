/*
 * Click handler for the decoration store button. When the game session is not stopped, it sets the
 * upgrades screen to BUY_DECOITEM, refreshes the owning menu if it is shown, turns info panels on
 * and plays the button sound. The GameMenu passed to the constructor is the only state it holds.
 * Everything else is reached through GameSession's static accessors.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.analytics.TrackedScreen;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.sound.ScreenId;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class BuyDecoClickListener implements android.view.View.OnClickListener {
    final GameMenu menu;

    BuyDecoClickListener(final GameMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v) {
        // A stopped session makes the click a no-op: no screen change, no sound, no analytics
        // dispatch.
        if (!GameSession.isStopped()) {
            GameSession.getGame().getUpgrades().setScreen(MenuAction.BUY_DECOITEM);
            // Runs after setScreen, so any refresh sees BUY_DECOITEM already set.
            menu.refreshIfMenuShown();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
            GameSession.getTasks();
            ScreenId storeDeco = ScreenId.storeDeco;
            GameSession.getScoring();
            TrackedScreen storeDeco1 = TrackedScreen.storeDeco;
            AnalyticsTracker.dispatch();
        }
    }
}
