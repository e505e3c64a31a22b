/*
 * Opens a popup listing tank choices for the currently selected decoration when its menu button is
 * clicked, then flags info panels shown and plays the button sound; nothing happens while the
 * session is stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.ui.components.reusable.PopupPresenter;

final class BuyDialogClickListener implements View.OnClickListener {
    final GameMenu menu;

    BuyDialogClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!GameSession.isStopped()) {
            TanksDecoMoveListView moveView = new TanksDecoMoveListView(GameSession.getGame().getSelectedDecoration(), GameSession.getRootContext());
            // PopupPresenter is given a ClearSelectionClickListener, which unselects the
            // decoration if the selected aquarium does not hold it.
            new PopupPresenter(GameSession.getRootContext(), GameSession.getMenu(), moveView,
                    new ClearSelectionClickListener(this)).show();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
        }
    }
}
