package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Reposts itself every 60000 ms (60 s) while idle handling is on; while the game runs it hands a
 * repost task to saveState instead.
 */
final class GameMenuIdleRunnable implements Runnable {
    final GameMenu menu;

    GameMenuIdleRunnable(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void run() {
        // A null idleRunnable means idle handling is off, and returning here ends the repeating
        // posts.
        if (!GameSession.isStopped() && this.menu.idleRunnable != null) {
            // While the game runs nothing is posted directly; the repost task handed to saveState
            // does it instead.
            if (!GameSession.isActive()) {
                if (this.menu.idleRunnable != null)
                    this.menu.rootLayout.postDelayed(this.menu.idleRunnable, 60000L);
            } else
                GameSession.saveState(new GameMenuIdleRepostTask(this));
        }
    }
}
