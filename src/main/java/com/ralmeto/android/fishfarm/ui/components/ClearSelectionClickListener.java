/*
 * Click handler given to the decoration popup opened by BuyDialogClickListener; it tidies the
 * decoration selection.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class ClearSelectionClickListener implements View.OnClickListener {
    final BuyDialogClickListener parent;

    ClearSelectionClickListener(BuyDialogClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final void onClick(View clickedView) {
        // getDecorIndex returning -1 means the selected aquarium does not hold the selected
        // decoration, so the selection is cleared; if the aquarium holds it, the selection stays.
        if (GameSession.getGame().getSelectedAquarium().getDecorIndex(GameSession.getGame().getSelectedDecoration()) == -1)
            GameSession.getGame().setSelectedDecoration((FishState) null);
    }
}
