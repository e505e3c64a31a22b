/*
 * Runnable that commits the given SharedPreferences editor synchronously on the thread that runs
 * it; commit's boolean result is discarded.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.SharedPreferences;

final class CommitEditorTask implements Runnable {

	private final SharedPreferences.Editor editor;

	CommitEditorTask(SharedPreferences.Editor editor) {
		super();
		this.editor = editor;
	}

	@Override
	public final void run() {
		editor.commit();
	}
}
