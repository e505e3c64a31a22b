/*
 * Handles a click on a decoration row in the buy list. It asks the row's item for its buy status
 * in the current game context. On success it applies the item to the selected aquarium and
 * forwards the click to the row's callback. On any other result it shows a tracked dialog whose
 * title is the failure's message.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.app.AlertDialog;
import android.view.View;

import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.PlacementResult;

final class BuyDecoClickListener2 implements View.OnClickListener {
    final BuyDecoIndividualView buyView;

    BuyDecoClickListener2(BuyDecoIndividualView buyDecoIndividualView) {
        this.buyView = buyDecoIndividualView;
    }

    @Override
    public final void onClick(final View v) {
        // A row with no item ignores the click entirely, so no purchase happens and no dialog
        // appears.
        if (this.buyView.item != null) {
            PlacementResult buyable = this.buyView.item.buyStatus(GameSession.getGameContext());
            // Every result other than SUCCESS falls through to the failure dialog below, not only
            // one kind of failure.
            if (buyable == PlacementResult.SUCCESS) {
                GameSession.applyAction(GameSession.getGame().getSelectedAquarium(), this.buyView.item);
                // The row's position is stored, so the list reopens at this item when it is
                // reloaded.
                GameSession.getInventory().setLastDepth(this.buyView.position);
                GameSession.getTasks();
                FishSpecies decoration = this.buyView.item;
                // The callback runs only after the purchase is applied and the position is stored,
                // and the return skips the dialog.
                this.buyView.callback.onItemClick(v);
                return;
            }
            GameSession.trackDialog(new AlertDialog.Builder(GameSession.getActivityContext())
                    .setMessage(StringIds.buy_failed_message)
                    .setIcon(DrawableIds2.buy_failed_icon)
                    .setTitle(buyable.getMessage())
                    .setPositiveButton(StringIds.buy_failed_confirm, new BuyClickListener(this, v))
                    .setNegativeButton(StringIds.buy_failed_cancel, new DialogCloseClickListener(this))
                    .setOnCancelListener(new DialogCancelListener2(this)).show());
        }
    }
}
