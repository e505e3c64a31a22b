/*
 * Sets the selected tank to the SUPERPREMIUM tier and notifies the popup's listener only when
 * hasSuperPremium is true; a click while it is false is ignored.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.TankTier;

final class FoodSuperPremiumClickListener implements View.OnClickListener {

    final PopupSelectFood popup;

    FoodSuperPremiumClickListener(PopupSelectFood popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        if (this.popup.hasSuperPremium) {
            GameSession.getGame().getSelectedAquarium().setTankType(TankTier.SUPERPREMIUM);
            this.popup.callback.onItemClick(v);
        }
    }
}
