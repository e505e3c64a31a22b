package com.ralmeto.android.androidutilities.infrastructure;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * handles all state transitions of an activity
 *
 */
public class ActivityStateHandler {
	/**
	 * Becomes null after destroy(), so getActivity() must not be relied on afterwards.
	 */
	private Activity activity;

	/**
	 * These flags track the last transition; each public transition method sets all four together.
	 */
	private boolean created;
	private boolean resumed;
	private boolean destroyed;
	private boolean saved;

	protected ActivityStateHandler(final Activity activity) {
		this.activity = activity;
	}

	public final Activity getActivity() {
		return this.activity;
	}

	public final void pause(final SharedPreferences.Editor edit, final boolean isFinishing) {
		// Subclass writes first; the flags change only after writeState returns.
		writeState(edit, isFinishing);
		this.created = true;
		this.resumed = false;
		this.destroyed = false;
		this.saved = true;
	}

	public final void restore(final SharedPreferences state) {
		readState(state);
		this.created = true;
		this.saved = false;
		this.resumed = false;
		this.destroyed = false;

	}

	public final void resume() {
		onResumed();
		this.created = true;
		this.resumed = true;
		this.destroyed = false;
		this.saved = false;
	}

	/**
	 * Hook for subclasses; isFinishing tells whether the activity is closing for good. The default
	 * writes nothing.
	 */
	protected void writeState(final SharedPreferences.Editor edit, final boolean isFinishing) {
	}

	/**
	 * restore the state of the activity</br>
	 * the state was saved to the shared preferences in {@link #writeState(SharedPreferences.Editor, boolean)}
	 *
	 * @param state
	 */
	protected void readState(final SharedPreferences state) {
	}

	public final void destroy() {
		onDestroyed();
		this.created = false;
		this.destroyed = true;
		this.resumed = false;
		this.saved = true;
		this.activity = null;
	}

	protected void onResumed() {
	}

	protected void onDestroyed() {
	}

	/**
	 * called when the menu key is pressed
	 */
	public void onMenuKey() {
	}
}
