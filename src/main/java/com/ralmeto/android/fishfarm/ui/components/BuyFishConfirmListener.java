package com.ralmeto.android.fishfarm.ui.components;

import android.content.DialogInterface;
import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuAction;

/**
 * "Get money" button of the failed-purchase dialog: closes the purchase and opens the money
 * screen.
 */
final class BuyFishConfirmListener implements DialogInterface.OnClickListener {
    final BuyFishClickListener2 parent;
    private final View view;

    BuyFishConfirmListener(BuyFishClickListener2 listener, View clickedView) {
        this.parent = listener;
        this.view = clickedView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is untracked first, before the next popup opens.
        GameSession.untrackDialog(dialog);
        // The row's position is stored and onItemClick is reported even though no fish was
        // placed, so the popup closes just as after a purchase.
        GameSession.getInventory().setLastFrame(this.parent.view.index);
        this.parent.view.listener.onItemClick(this.view);
        // The purchase option must be set before the GETMONEY popup is shown.
        GameSession.getGame().getUpgrades().setBrowseMode(PurchaseOption.Buy);
        GameSession.getGame().getUpgrades().setScreen(MenuAction.GETMONEY);
    }
}
