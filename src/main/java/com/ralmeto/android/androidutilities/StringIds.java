package com.ralmeto.android.androidutilities;

/**
 * the string ids
 *
 */
public final class StringIds {

	/**
	 * the name of the shared prefs to use
	 */
	public static final int prefsNameResId = R.string.prefs_name;
}
