/*
 * Holds user toggles for music, effects and smf plus last frame and depth values, persisting them
 * to SharedPreferences under NBCK.GUS keys. Toggles are stored as their inverse and the two ints
 * pass through PrefsScrambler.scrambleInt; writeSettings is the single writer behind save and
 * saveDefault.
 */
package com.ralmeto.android.fishfarm.state;

import android.content.SharedPreferences;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;

public final class UserSettings implements StatePersistable {

    private boolean musicDisabled;
    private boolean smfDisabled;
    private boolean effectsDisabled;
    private int lastDepth;
    private int lastFrame;

    @Override
    public void reset() {
    }

    public void setLastDepth(int lastDepth) {
        this.lastDepth = lastDepth;
    }

    @Override
    public void save(SharedPreferences.Editor editor) {
        writeSettings(editor, false);
    }

    @Override
    public void load(SharedPreferences preferences) {
        // Defaults differ by key: EFM defaults to true, so effects load as enabled, while SMD and
        // SMF default to false, so with nothing stored musicDisabled and smfDisabled both load as
        // true.
        effectsDisabled = !preferences.getBoolean("NBCK.GUS.EFM", true);
        musicDisabled = !preferences.getBoolean("NBCK.GUS.SMD", false);
        smfDisabled = !preferences.getBoolean("NBCK.GUS.SMF", false);

        // Read through the same scrambleInt call writeSettings applies; the default is
        // scrambleInt(-1), so an absent key takes that same decoding path.
        lastFrame = PrefsScrambler.scrambleInt(
                preferences.getInt("NBCK.GUS.LBF", PrefsScrambler.scrambleInt(-1))
        );

        lastDepth = PrefsScrambler.scrambleInt(
                preferences.getInt("NBCK.GUS.LBD", PrefsScrambler.scrambleInt(-1))
        );
    }

    public void setEffectsDisabled(boolean effectsDisabled) {
        this.effectsDisabled = effectsDisabled;
    }

    public void setLastFrame(int lastFrame) {
        this.lastFrame = lastFrame;
    }

    @Override
    public void saveDefault(SharedPreferences.Editor editor) {
        // Passing true skips every put in writeSettings, so saveDefault writes nothing and leaves
        // any stored keys as they are.
        writeSettings(editor, true);
    }

    public void setSmfDisabled(boolean smfDisabled) {
        this.smfDisabled = smfDisabled;
    }

    private void writeSettings(SharedPreferences.Editor editor, boolean defaultValues) {
        if (!defaultValues) {
            editor.putBoolean("NBCK.GUS.EFM", !effectsDisabled);
            editor.putBoolean("NBCK.GUS.SMD", !musicDisabled);
            editor.putBoolean("NBCK.GUS.SMF", !smfDisabled);
            // Both ints are scrambled on write, mirroring the scrambleInt calls in load.
            editor.putInt("NBCK.GUS.LBF", PrefsScrambler.scrambleInt(lastFrame));
            editor.putInt("NBCK.GUS.LBD", PrefsScrambler.scrambleInt(lastDepth));
        }
    }

    public void setMusicDisabled(boolean musicDisabled) {
        this.musicDisabled = musicDisabled;
    }

    public boolean isEffectsDisabled() {
        return effectsDisabled;
    }

    public boolean isSmfDisabled() {
        return smfDisabled;
    }

    public boolean isMusicDisabled() {
        return musicDisabled;
    }

    public int getLastFrame() {
        return lastFrame;
    }

    public int getLastDepth() {
        return lastDepth;
    }


}
