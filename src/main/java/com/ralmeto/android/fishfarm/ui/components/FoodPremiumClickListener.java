/*
 * Sets the selected tank to the PREMIUM tier and notifies the popup's listener, but only when the
 * popup reports premium as available; otherwise the click does nothing.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.TankTier;

final class FoodPremiumClickListener implements View.OnClickListener {

    final PopupSelectFood popup;

    FoodPremiumClickListener(PopupSelectFood popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        if (this.popup.hasPremium) {
            GameSession.getGame().getSelectedAquarium().setTankType(TankTier.PREMIUM);
            this.popup.callback.onItemClick(v);
        }
    }
}
