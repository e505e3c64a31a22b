/*
 * Moves a fish into the tank shown by a tank-overview row on click, once that tank's canAddFish
 * check allows it.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.TransferDialogResult;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class FishMoveClickListener implements View.OnClickListener {

    final TanksOverviewMoveFishIndividualView view;

    FishMoveClickListener(TanksOverviewMoveFishIndividualView itemView) {
        view = itemView;
    }

    @Override
    public final void onClick(View v) {
        // Both the fish being moved (fish2) and the row's tank must be set, or the click does
        // nothing.
        if (view.fish2 == null)
            return;
        if (view.fish == null)
            return;
        TransferDialogResult result = view.fish.canAddFish(view.fish2);
        // SAME_TANK is ignored without a popup; failures and success both show the result's
        // message.
        if (result == TransferDialogResult.SAME_TANK)
            return;
        String message = result.getMessage(view.fish2, view.fish);
        if (result != TransferDialogResult.SUCCESS)
            new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(), message).show();
        else {
            // moveItem takes the selected tank, the target tank and the fish, in that order,
            // before the listener is told.
            GameSession.moveItem(GameSession.getGame().getSelectedAquarium(), view.fish, view.fish2);
            view.callback.onItemClick(v);
            new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(), message).show();
        }
    }
}
