package com.ralmeto.android.androidutilities.infrastructure;

import android.content.SharedPreferences;

/**
 * store and restore state from and to a {@link SharedPreferences}
 *
 */
public interface StatePersistable {
	/**
	 * Implementations write into the editor; the caller commits.
	 */
	void save(SharedPreferences.Editor editor);

	void load(SharedPreferences state);

	void reset();

	/**
	 * Writes the initial values for a fresh state.
	 */
	void saveDefault(SharedPreferences.Editor edit);

}
