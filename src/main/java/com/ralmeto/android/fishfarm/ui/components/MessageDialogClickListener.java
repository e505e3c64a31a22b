/*
 * Menu-button handler that ends the current gesture on the selected aquarium and decoration, shows
 * a message popup with the selection text, flags info panels shown and plays the button sound.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class MessageDialogClickListener implements View.OnClickListener {
    final GameMenu menu;

    MessageDialogClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!GameSession.isStopped()) {
            // endGesture runs before the popup opens, so the gesture on the selected decoration is
            // over by the time the message appears; a stopped session skips all of it.
            GameSession.endGesture(GameSession.getGame().getSelectedAquarium(), GameSession.getGame().getSelectedDecoration());
            new MessagePopup(GameSession.getActivityContext(),
                    GameSession.getMenu(), StringIds.selectionMessage).show();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
        }
    }
}
