/*
 * RightsHolder that reports RightsType.NONE and whose reset, save, saveDefault and load do
 * nothing, so no rights data is read from or written to preferences.
 */
package com.ralmeto.android.fishfarm.rights;

import android.content.SharedPreferences;

public final class NoRightsHolder implements RightsHolder {

	@Override
	public final RightsType rightsType() {
		return RightsType.NONE;
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void save(SharedPreferences.Editor editor) {
	}

	@Override
	public final void saveDefault(SharedPreferences.Editor editor) {
	}

	@Override
	public final void load(SharedPreferences preferences) {
	}

}
