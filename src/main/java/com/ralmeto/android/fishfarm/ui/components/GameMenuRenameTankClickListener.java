/*
 * Switches the upgrades screen to tank renaming when its menu button is clicked, then flags info
 * panels shown and plays the button sound; unlike the settings and help handlers it neither
 * refreshes the menu nor logs a screen, and it does nothing while the session is stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class GameMenuRenameTankClickListener implements View.OnClickListener {
    final GameMenu menu;

    GameMenuRenameTankClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!GameSession.isStopped()) {
            GameSession.getGame().getUpgrades().setScreen(MenuAction.RENAMETANK);
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
        }
    }
}
