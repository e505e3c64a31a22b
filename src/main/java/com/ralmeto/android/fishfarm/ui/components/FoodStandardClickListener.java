/*
 * Sets the selected tank to the STANDARD tier and notifies the popup's listener; unlike the
 * premium choices, this one has no availability check.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.TankTier;

final class FoodStandardClickListener implements View.OnClickListener {

    final PopupSelectFood popup;

    FoodStandardClickListener(PopupSelectFood popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        GameSession.getGame().getSelectedAquarium().setTankType(TankTier.STANDARD);
        popup.callback.onItemClick(v);
    }
}
