/*
 * Menu-button handler that advances the selected aquarium's gravel, flags info panels shown and
 * plays the button sound, unless the session is stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class TankMaintainClickListener implements View.OnClickListener {
    final GameMenu menu;

    TankMaintainClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!GameSession.isStopped()) {
            // Each click steps to the next gravel of the selected aquarium; no other aquarium is
            // touched.
            GameSession.getGame().getSelectedAquarium().nextGravel();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
        }
    }
}
