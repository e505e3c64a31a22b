package com.ralmeto.android.fishfarm.infrastructure;

import android.content.SharedPreferences;

/**
 * Commits preferences off the UI thread, then reports the outcome to a callback on the UI thread.
 */
final class CommitAndNotifyRunnable implements Runnable {

	private final SharedPreferences.Editor editor;

	private final ManagedRunnable callback;

	CommitAndNotifyRunnable(SharedPreferences.Editor editor, ManagedRunnable callback) {
		super();
		this.editor = editor;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// The editor is committed only while the game runs; otherwise success is
		// reported as true with no commit.
		final boolean success = ((GameSession.isActive()) ? editor.commit() & true : true);

		// With no activity the callback is never run.
		if (GameSession.activity != null)
			GameSession.activity.runOnUiThread(new NotifyCallbackRunnable(this, callback, success));
	}
}
