package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Click handler for the fish edit panel. The inventory is closed on every click, whether or not
 * the listener is notified.
 */
final class ConditionalClickHandler implements View.OnClickListener {
    final FishEditView editView;

    ConditionalClickHandler(FishEditView panel) {
        this.editView = panel;
    }

    @Override
    public final void onClick(View v) {
        // Only notify the listener when the fish is not yet tracked by the scoring.
        if (GameSession.getGame().getSelectedAquarium().getFishIndex(this.editView.fish) == -1) {
            this.editView.listener.onItemClick(v);
        }
        // Runs on both paths, so the inventory closes even when the fish is already in the scoring
        // list.
        GameSession.getInventory().setEffectsDisabled(false);
    }
}
