package com.ralmeto.android.fishfarm.ui.components;

import android.app.AlertDialog;
import android.view.View;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.PlacementResult;

/**
 * Buys the fish shown in a purchase list row, or explains why the purchase is refused.
 */
final class BuyFishClickListener2 implements View.OnClickListener {
    final BuyFishIndividualView view;

    BuyFishClickListener2(BuyFishIndividualView fishView) {
        this.view = fishView;
    }

    @Override
    public final void onClick(View view) {
        // A row with no fish has nothing to buy, so the click is ignored.
        if (this.view.fish == null)
            return;
        else {
            // The aquarium is checked before anything is changed, so a refused purchase leaves the
            // stored list position and aquarium untouched.
            PlacementResult result = GameSession.getGame().getSelectedAquarium().canAddItem(this.view.fish);
            if (result == PlacementResult.SUCCESS) {
                // The attached instance is kept because the rename popup and activation below must
                // act on the fish in the tank, not the catalogue entry.
                Fish fish = GameSession.addItem(GameSession.getGame().getSelectedAquarium(), this.view.fish);
                if (GameSession.getGame().isTutorialOn()) {
                    GameSession.getGame().getUpgrades().setSelectedFish(fish);
                    // The fish must be selected before the screen is switched, so the rename
                    // popup knows which fish to rename.
                    GameSession.getGame().getUpgrades().setScreen(MenuAction.RENAMEFISH);
                }

                // The row's position is stored only after a successful attach.
                GameSession.getInventory().setLastFrame(this.view.index);
                GameSession.getTasks();
                // The fish is activated after it is attached and, where enabled, after the rename
                // popup is opened.
                fish.activate();
                this.view.listener.onItemClick(view);
            } else {
                // On failure the dialog title carries the reason from the placement result, and
                // its buttons offer to get money or to cancel.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(GameSession.getActivityContext());
                dialogBuilder.setMessage(StringIds.purchaseFailedMessage).setIcon(DrawableIds2.alertIcon).setTitle(result.getMessage()).setPositiveButton(StringIds.getMoneyButton, (new BuyFishConfirmListener(this, view)))
                        .setNegativeButton(StringIds.cancelButton, (new BuyFishCancelClickListener(this)))
                        .setOnCancelListener((new BuyFishCancelListener(this)));
                // The shown dialog is tracked; each of its three exits (get money, cancel, back)
                // untracks it.
                GameSession.trackDialog(dialogBuilder.show());
            }
            return;
        }
    }
}
