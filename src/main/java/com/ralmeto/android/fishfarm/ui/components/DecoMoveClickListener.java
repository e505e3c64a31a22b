/*
 * Moves the decoration held by a tank-overview row into that row's tank when the row is clicked,
 * after asking the tank whether it can take it.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.TransferResult;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class DecoMoveClickListener implements View.OnClickListener {

    final TanksOverviewMoveDecoItemIndividualView view;

    DecoMoveClickListener(TanksOverviewMoveDecoItemIndividualView itemView) {
        view = itemView;
    }

    @Override
    public final void onClick(View v) {
        // A row without a decoration or a target tank ignores clicks.
        if (view.decoItem == null)
            return;
        if (view.fish == null)
            return;
        TransferResult result = view.fish.canPlaceDecor(view.decoItem);
        // SAME_TANK ends the click silently; every other result shows its message.
        if (result == TransferResult.SAME_TANK)
            return;
        String message = result.getMessage(view.fish);
        if (result != TransferResult.SUCCESS)
            new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(), message).show();
        else {
            Aquarium selectedTank = GameSession.getGame().getSelectedAquarium();
            // On success clampDrag gets the selected tank, the row's tank and the decoration, and
            // the list listener runs before the success message is shown.
            GameSession.clampDrag(selectedTank, view.fish, view.decoItem);
            view.callback.onItemClick(v);
            new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(), message).show();
        }
    }
}
