/*
 * Makes a tank-overview row's tank the selected aquarium and notifies the list listener; rows
 * whose isDimmed returns true ignore the click entirely.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SwapTankClickListener implements View.OnClickListener {

    final TanksOverviewSwapTankIndividualView view;

    SwapTankClickListener(TanksOverviewSwapTankIndividualView itemView) {
        view = itemView;
    }

    @Override
    public final void onClick(View v) {
        if (!view.isDimmed()) {
            GameSession.getGame().setSelectedAquarium(view.fish);
            view.callback.onItemClick(v);
        }
    }
}
