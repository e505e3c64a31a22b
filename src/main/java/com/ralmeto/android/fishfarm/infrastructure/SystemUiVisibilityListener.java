/*
 * Listens for system UI visibility changes on a view and, for each change, posts a
 * HideSystemUiRunnable that runs 5000 ms later with the reported flags, the window and this
 * listener's settings.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.view.View;
import android.view.Window;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

	private final boolean fullscreen;

	private final Window window;

	private final boolean retryEnabled;

	private final View view;

	SystemUiVisibilityListener(View view, boolean fullscreen, Window window) {
		super();
		this.view = view;
		this.fullscreen = fullscreen;
		this.window = window;
		this.retryEnabled = true;
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		// Each change posts its own delayed job, and jobs that are already pending are not
		// removed.
		view.postDelayed(new HideSystemUiRunnable(this, fullscreen, visibility, window, retryEnabled), 5000);
	}
}
