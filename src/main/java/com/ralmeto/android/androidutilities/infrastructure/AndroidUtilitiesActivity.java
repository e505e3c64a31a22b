package com.ralmeto.android.androidutilities.infrastructure;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ralmeto.android.androidutilities.StringIds;

/**
 * {@link Activity} enhancements
 *
 */
public class AndroidUtilitiesActivity extends Activity {
	private ActivityStateHandler helper;

	/**
	 * Creates the handler lazily, so subclasses that override createHelper get their own handler
	 * on first use.
	 */
	private ActivityStateHandler getHelper() {
		if (this.helper == null) {
			this.helper = createHelper();
		}
		return this.helper;
	}

	private String getPrefsName() {
		return getResources().getString(StringIds.prefsNameResId);
	}

	protected ActivityStateHandler createHelper() {
		return new ActivityStateHandler(this);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads saved state from the shared prefs named by the string resource before any resume.
		getHelper().restore(getSharedPreferences(getPrefsName(), 0));
	}

	@Override
	protected void onDestroy() {
		// Every throwable is swallowed here, so if destroy() throws, super.onDestroy() is skipped.
		try {
			getHelper().destroy();
			super.onDestroy();
		} catch (final Throwable ignored) {
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Menu key is consumed and never reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			getHelper().onMenuKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// State is written on every pause and committed synchronously, so it survives being killed
		// afterwards.
		SharedPreferences preferences = getSharedPreferences(getPrefsName(), 0);
		SharedPreferences.Editor edit = preferences.edit();
		getHelper().pause(edit, isFinishing());
		edit.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getHelper().resume();
	}
}
