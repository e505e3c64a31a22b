/*
 * Menu-button handler that advances the selected aquarium's background, flags info panels shown
 * and plays the button sound, unless the session is stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class TankResetClickListener implements View.OnClickListener {
    final GameMenu menu;

    TankResetClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!GameSession.isStopped()) {
            // Each click steps to the next background of the selected aquarium; no other aquarium
            // is touched.
            GameSession.getGame().getSelectedAquarium().nextBackground();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
        }
    }
}
