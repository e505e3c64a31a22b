package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Deferred layout pass after a size change; it also opens a popup that was requested while the
 * menu had no window.
 */
final class GameMenuLayoutRunnable implements Runnable {
    final GameMenu menu;

    GameMenuLayoutRunnable(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void run() {
        // Nothing happens after the session has stopped.
        if (!GameSession.isStopped()) {
            this.menu.requestLayout();
            if (this.menu.pendingHelp) {
                // The flag is cleared before opening, so each request opens the popup only once.
                GameMenu.clearPendingHelp(this.menu);
                this.menu.openSelectedPopup();
            }
        }
    }
}
