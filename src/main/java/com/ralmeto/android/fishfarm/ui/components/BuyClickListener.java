/*
 * Answers a buy dialog's button: the dialog is untracked, the popup's position is saved as the
 * inventory's last depth, and the popup's item listener is notified before the upgrades screen
 * moves on.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;
import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuAction;

final class BuyClickListener implements DialogInterface.OnClickListener {

    /**
     * Its buyView supplies the saved position and the listener that is notified with view.
     */
    final BuyDecoClickListener2 popup;
    private final View view;

    BuyClickListener(BuyDecoClickListener2 popup, View view) {
        this.popup = popup;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GameSession.untrackDialog(dialog);
        GameSession.getInventory().setLastDepth(this.popup.buyView.position);
        this.popup.buyView.callback.onItemClick(view);
        // Sets the browse mode to buying, then switches to the GETMONEY screen.
        GameSession.getGame().getUpgrades().setBrowseMode(PurchaseOption.Buy);
        GameSession.getGame().getUpgrades().setScreen(MenuAction.GETMONEY);
    }
}
