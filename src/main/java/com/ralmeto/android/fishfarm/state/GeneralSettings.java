/*
 * Persists a version number and a save timestamp. save and saveDefault write the same pair:
 * version 1 and the current wall-clock time in milliseconds, both passed through PrefsScrambler.
 * load reads them back into the two fields, scrambling the defaults (version 1, time 0) the same
 * way so a missing key is decoded like a stored one. reset does nothing.
 */
package com.ralmeto.android.fishfarm.state;

import android.content.SharedPreferences;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;

public final class GeneralSettings implements StatePersistable {
    int version;
    long timestamp;

    public GeneralSettings() {
    }

    @Override
    public final void reset() {
        return;
    }

    @Override
    public final void save(SharedPreferences.Editor editor) {
        editor.putInt("GeS.V", PrefsScrambler.scrambleInt(1));
        editor.putLong("GeS.T", PrefsScrambler.scrambleLong(System.currentTimeMillis()));
    }

    @Override
    public final void load(SharedPreferences sharedPreferences) {
        this.timestamp = PrefsScrambler.scrambleLong(sharedPreferences.getLong("GeS.T", PrefsScrambler.scrambleLong(0L)));
        this.version = PrefsScrambler.scrambleInt(sharedPreferences.getInt("GeS.V", PrefsScrambler.scrambleInt(1)));
    }

    @Override
    public final void saveDefault(SharedPreferences.Editor editor) {
        editor.putInt("GeS.V", PrefsScrambler.scrambleInt(1));
        editor.putLong("GeS.T", PrefsScrambler.scrambleLong(System.currentTimeMillis()));
    }
}
