/*
 * Click handler for the trophies button. When the session is not stopped, it sets the upgrades
 * screen to TROPHIES, refreshes the owning menu if it is shown, enables info panels and plays the
 * button sound. The GameMenu from the constructor is its only state.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class TrophiesClickListener implements android.view.View.OnClickListener {
    final GameMenu menu;

    TrophiesClickListener(final GameMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v) {
        if (!GameSession.isStopped()) {
            GameSession.getGame().getUpgrades().setScreen(MenuAction.TROPHIES);
            menu.refreshIfMenuShown();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
        }
    }
}
