/*
 * SharedPreferences.Editor that forwards every edit to a wrapped editor and copies boolean, float,
 * int, long and string values into its own map. On commit it writes a signature of that map,
 * computed by PrefsScrambler.signEntries, under a fixed key and then commits the delegate;
 * commitWithCheatCheck writes a fixed marker under that key instead. Each put call retries once
 * after System.gc() if the delegate throws OutOfMemoryError.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PreferencesEditorWrapper implements SharedPreferences.Editor {

	/**
	 * Map of the values that the signature covers; remove and clear take entries out of it, and
	 * putStringSet does not add to it.
	 */
	HashMap<String, Object> values = null;

	SharedPreferences.Editor delegate;

	public PreferencesEditorWrapper(SharedPreferences.Editor delegate) {
		super();
		this.delegate = delegate;
		values = new HashMap<String, Object>();
	}

	/**
	 * Seeds the map with every entry of oldPrefs, so the first signature covers data that already
	 * exists and not only values put through this wrapper.
	 */
	public PreferencesEditorWrapper(SharedPreferences.Editor delegate, SharedPreferences oldPrefs) {
		super();
		this.delegate = delegate;
		values = new HashMap<String, Object>();
		Map<String, ?> entries = oldPrefs.getAll();
		for (Map.Entry<String, ?> entry : entries.entrySet()) {
			values.put(entry.getKey(), entry.getValue());
		}
	}

	// marks the stored data as tampered
	public final boolean commitWithCheatCheck() {
		this.remove("HAHA");
		this.putString("HAHA", "cheater");
		return this.delegate.commit();
	}

	/**
	 * apply goes straight to the delegate without the signing step, so changes saved this way get
	 * no refreshed signature.
	 */
	@Override
	public final void apply() {
		delegate.apply();
	}

	@Override
	public final SharedPreferences.Editor clear() {
		// Clears the map as well, so the next signature covers only the values put after this
		// call.
		values.clear();
		return delegate.clear();
	}

	// stores a signature over all tracked values before committing
	@Override
	public final boolean commit() {
		System.gc();
		this.remove("HAHA");
		// The key is removed before signing, so its old value is not part of the map passed to
		// signEntries; the new signature is then added to the map and to the delegate.
		this.putString("HAHA", PrefsScrambler.signEntries(values));
		boolean result = true;
		// If the first commit throws, it is tried once more; a second throw propagates to the
		// caller.
		try {
			result = this.delegate.commit();
		} catch (Throwable throwable) {
			result = this.delegate.commit();
		}
		return result;
	}

	@Override
	public final SharedPreferences.Editor putBoolean(String key, boolean value) {
		// The map is updated before the delegate, so it holds the value even if the retried
		// delegate call also throws.
		values.put(key, value);
		SharedPreferences.Editor result;
		try {
			result = delegate.putBoolean(key, value);
		} catch (OutOfMemoryError error) {
			System.gc();
			result = delegate.putBoolean(key, value);
		}
		return result;
	}

	@Override
	public final SharedPreferences.Editor putFloat(String key, float value) {
		values.put(key, value);
		SharedPreferences.Editor result;
		try {
			result = delegate.putFloat(key, value);
		} catch (OutOfMemoryError error) {
			System.gc();
			result = delegate.putFloat(key, value);
		}
		return result;
	}

	@Override
	public final SharedPreferences.Editor putInt(String key, int value) {
		values.put(key, value);
		SharedPreferences.Editor result;
		try {
			result = delegate.putInt(key, value);
		} catch (OutOfMemoryError error) {
			System.gc();
			result = delegate.putInt(key, value);
		}
		return result;
	}

	@Override
	public final SharedPreferences.Editor putLong(String key, long value) {
		values.put(key, value);
		SharedPreferences.Editor result;
		try {
			result = delegate.putLong(key, value);
		} catch (OutOfMemoryError error) {
			System.gc();
			result = delegate.putLong(key, value);
		}
		return result;
	}

	@Override
	public final SharedPreferences.Editor putString(String key, String value) {
		values.put(key, value);
		SharedPreferences.Editor result;
		try {
			result = delegate.putString(key, value);
		} catch (OutOfMemoryError error) {
			System.gc();
			result = delegate.putString(key, value);
		}
		return result;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public final SharedPreferences.Editor putStringSet(String key, Set<String> values) {
		// Passed straight through: the parameter named values shadows the map field, so string
		// sets are not added to the map and are not covered by the signature.
		return delegate.putStringSet(key, values);
	}

	@Override
	public final SharedPreferences.Editor remove(String key) {
		values.remove(key);
		return delegate.remove(key);
	}

}
