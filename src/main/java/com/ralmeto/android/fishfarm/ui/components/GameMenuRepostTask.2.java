package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Refreshes the aquariums, then queues the menu hide task to run 2000 ms (2 s) later.
 */
final class GameMenuRepostTask implements Runnable {
    final GameMenu menu;

    GameMenuRepostTask(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void run() {
        // Nothing runs once the session is stopped, so no further hide is queued after a stop.
        if (!GameSession.isStopped()) {
            GameSession.updateAquariums();
            // A null hide task means hiding is switched off; the refresh still happens.
            if (menu.hideRunnable != null)
                menu.rootLayout.postDelayed(menu.hideRunnable, 2000L);
        }
    }
}
