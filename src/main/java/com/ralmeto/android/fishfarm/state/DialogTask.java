/*
 * Shows a popup holding a new FarmStatsView, built from the GameSession contexts and menu;
 * GameState.setProgress posts it on the menu one second after the level changes.
 */
package com.ralmeto.android.fishfarm.state;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.components.FarmStatsView;
import com.ralmeto.android.fishfarm.ui.components.reusable.PopupPresenter;

final class DialogTask implements Runnable {
    final GameState owner;

    DialogTask(GameState state) {
        owner = state;
    }

    @Override
    public final void run() {
        // Does nothing once GameSession reports the session stopped, so a dialog posted before
        // stopping never appears.
        if (GameSession.isStopped())
            return;
        final FarmStatsView stats = new FarmStatsView(GameSession.getActivityContext());
        PopupPresenter dialog = new PopupPresenter(GameSession.getRootContext(), GameSession.getMenu(), stats, null);
        dialog.show();
    }

}
