/*
 * Delayed job that puts the window's decor view back into low-profile system UI mode when the
 * visibility value captured at construction has that flag cleared.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.view.Window;

final class HideSystemUiRunnable implements Runnable {

    private final boolean fullscreen;

    private final int visibility;

    private final Window window;

    private final boolean retryEnabled;

    final SystemUiVisibilityListener listener;

    HideSystemUiRunnable(final SystemUiVisibilityListener listener, final boolean fullscreen,
            final int visibility, final Window window, final boolean retryEnabled) {
        super();
        this.listener = listener;
        this.fullscreen = fullscreen;
        this.visibility = visibility;
        this.window = window;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public final void run() {
        // flag 0x1 is the low-profile system UI mode
        if (this.fullscreen && (this.visibility & 0x00000001) == 0)
            this.window.getDecorView().setSystemUiVisibility(0x00000001);
        // With retryEnabled the flag is set even when fullscreen is false; for example, visibility
        // 0 with retry on always reaches the call below, while visibility 1 returns here without
        // any call.
        if (!this.retryEnabled || (this.visibility & 0x00000001) != 0)
            return;
        this.window.getDecorView().setSystemUiVisibility(0x00000001);
    }
}
