/*
 * Holds game-level settings (current menu screen, three movement-disable flags, tutorial duration
 * and whether info panels show) and persists them to SharedPreferences under NBCK.GMS keys. Flags
 * are written as their inverse, the screen name goes through PrefsScrambler.substitute and the
 * duration through scrambleLong. Screen and info-panel changes pass through setters that notify a
 * listener only on an actual change, and load uses those setters, so listeners registered before
 * load hear about loaded values.
 */
package com.ralmeto.android.fishfarm.state;

import android.content.SharedPreferences;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.model.MenuState;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.state.callbacks.CompletionCallback;
import com.ralmeto.android.fishfarm.state.callbacks.PairAction;

public final class GameSettings implements StatePersistable {

    /**
     * Null until load or setScreen runs; save calls name() on it, so saving before either throws
     * NullPointerException.
     */
    private MenuState screen;
    private boolean autoMoveDisabled;
    private boolean swipeMoveDisabled;
    private boolean autoMove2Disabled;
    private long tutorialDuration;
    private boolean infoPanelsShown;
    private PairAction screenListener;
    private CompletionCallback infoPanelsListener;

    @Override
    public void reset() {

    }

    public void setTutorialDuration(long tutorialDuration) {
        this.tutorialDuration = tutorialDuration;
    }

    @Override
    public void save(SharedPreferences.Editor stateEditor) {
        stateEditor.putString("NBCK.GMS.MV", PrefsScrambler.substitute(screen.name()));
        // Each flag is stored negated, matching load, which reads these keys with a default of
        // true so an absent key yields "not disabled".
        stateEditor.putBoolean("NBCK.GMS.AME", !autoMoveDisabled);
        stateEditor.putBoolean("NBCK.GMS.SME", !swipeMoveDisabled);
        stateEditor.putBoolean("NBCK.GMS.A2ME", !autoMove2Disabled);
        stateEditor.putBoolean("NBCK.GMS.TS", !infoPanelsShown);
        stateEditor.putLong("NBCK.GMS.TD", PrefsScrambler.scrambleLong(tutorialDuration));
    }

    @Override
    public void load(SharedPreferences statePreferences) {
        autoMoveDisabled = !statePreferences.getBoolean("NBCK.GMS.AME", true);
        swipeMoveDisabled = !statePreferences.getBoolean("NBCK.GMS.SME", true);
        autoMove2Disabled = !statePreferences.getBoolean("NBCK.GMS.A2ME", true);
        // The TS key also stores the inverse, with a default of false, so a fresh install loads
        // infoPanelsShown as true. The setter fires the info panels listener when this changes the
        // flag.
        setInfoPanelsShown(!statePreferences.getBoolean("NBCK.GMS.TS", false));
        // The stored value passes through the same scrambleLong call save applies, and the default
        // is scrambleLong(0L), so an absent key takes that same decoding path.
        tutorialDuration = PrefsScrambler.scrambleLong(statePreferences.getLong("NBCK.GMS.TD", PrefsScrambler.scrambleLong(0L)));

        // The stored string is unsubstituted back to a constant name, falling back to MENU_SHOWN
        // when absent; a name matching no MenuState constant makes valueOf throw
        // IllegalArgumentException.
        MenuState screenTmp = MenuState.valueOf(PrefsScrambler.unsubstitute(
                statePreferences.getString("NBCK.GMS.MV", PrefsScrambler.substitute(MenuState.MENU_SHOWN.name()))
        ));

        // Runs after setInfoPanelsShown, so during load the info panels listener fires before the
        // screen listener, which on first load receives null as the previous screen.
        setScreen(screenTmp);
    }

    public void setScreen(MenuState screen) {
        if (screen != this.screen) {
            MenuState previous = this.screen;
            this.screen = screen;
            if (screenListener != null) {
                // The listener receives the previous screen first and the new one second. It is
                // skipped when the screen is unchanged, including when setting the same value
                // again.
                screenListener.apply(previous, screen);
            }
        }
    }

    public void setScreenListener(PairAction screenListener) {
        this.screenListener = screenListener;
    }

    public void setInfoPanelsListener(CompletionCallback infoPanelsListener) {
        this.infoPanelsListener = infoPanelsListener;
    }

    /**
     * Notifies infoPanelsListener, without arguments, only when the flag flips.
     */
    public void setInfoPanelsShown(boolean infoPanelsShown) {
        if (infoPanelsShown != this.infoPanelsShown) {
            this.infoPanelsShown = infoPanelsShown;
            if (infoPanelsListener != null) {
                infoPanelsListener.onComplete();
            }
        }
    }

    @Override
    public void saveDefault(SharedPreferences.Editor stateEditor) {
        // Removing these keys makes the next load use its defaults: nothing disabled, info panels
        // shown, MENU_SHOWN. The tutorial duration is written instead of removed, so it survives.
        stateEditor.remove("NBCK.GMS.MV");
        stateEditor.remove("NBCK.GMS.AME");
        stateEditor.remove("NBCK.GMS.SME");
        stateEditor.remove("NBCK.GMS.A2ME");
        stateEditor.remove("NBCK.GMS.TS");
        stateEditor.putLong("NBCK.GMS.TD", PrefsScrambler.scrambleLong(tutorialDuration));
    }

    public void setAutoMoveDisabled(boolean autoMoveDisabled) {
        this.autoMoveDisabled = autoMoveDisabled;
    }

    public boolean isInfoPanelsShown() {
        return infoPanelsShown;
    }

    public MenuState getScreen() {
        return screen;
    }

    public void setAutoMove2Disabled(boolean autoMove2Disabled) {
        this.autoMove2Disabled = autoMove2Disabled;
    }

    public void setSwipeMoveDisabled(boolean swipeMoveDisabled) {
        this.swipeMoveDisabled = swipeMoveDisabled;
    }

    public boolean isAutoMoveDisabled() {
        return autoMoveDisabled;
    }

    public boolean isAutoMove2Disabled() {
        return autoMove2Disabled;
    }

    public boolean isSwipeMoveDisabled() {
        return swipeMoveDisabled;
    }

    public long getTutorialDuration() {
        return tutorialDuration;
    }

}
