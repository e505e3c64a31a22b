/*
 * Continues the idle cycle after saveState finishes by posting the menu's idle runnable on the
 * root layout again.
 */
package com.ralmeto.android.fishfarm.ui.components;

/**
 * Deferred repost handed to saveState while the game runs.
 */
final class GameMenuIdleRepostTask implements Runnable {
    final GameMenuIdleRunnable parent;

    GameMenuIdleRepostTask(GameMenuIdleRunnable idleRunnable) {
        this.parent = idleRunnable;
    }

    @Override
    public final void run() {
        // A null idleRunnable means idle handling has been turned off, so nothing is reposted and
        // the cycle ends here.
        if (this.parent.menu.idleRunnable != null) {
            this.parent.menu.rootLayout.postDelayed(this.parent.menu.idleRunnable, 60000L);
        }
    }
}
