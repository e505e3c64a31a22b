/*
 * Holds the current menu screen, the selected fish, the capture-skipped flag, the browse mode and
 * the tank sort, and persists them with enum names passed through PrefsScrambler.substitute.
 * setScreen notifies the registered ScreenChangeListener only on a real change, and load restores
 * the screen through setScreen, so a listener set before load hears about the restore. load also
 * reads the selected aquarium through GameSession.getGame(), so the game must exist first. The
 * selected fish is saved as its index in its pond and restored only for the rename screen; the
 * capture flag is restored only for the convert-aquarium screen.
 */
package com.ralmeto.android.fishfarm.state;

import android.content.SharedPreferences;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.state.callbacks.ScreenChangeListener;
import com.ralmeto.android.fishfarm.ui.components.PurchaseOption;
import com.ralmeto.android.fishfarm.ui.components.SortType;

public final class NavigationState implements StatePersistable {
    /**
     * Null until setScreen or load runs; save and saveDefault call name() on it, so they need a
     * screen set first.
     */
    private MenuAction screen;
    private Fish selectedFish;
    private boolean captureSkipped;
    private PurchaseOption browseMode;
    private SortType tankSort;
    private ScreenChangeListener listener;

    public NavigationState() {
        this.screen = null;
        this.selectedFish = null;
        this.captureSkipped = false;
        this.browseMode = PurchaseOption.Exchange;
        this.tankSort = SortType.name;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void save(SharedPreferences.Editor editor) {
        editor.putString("NBCK.PS.PK", PrefsScrambler.substitute(this.screen.name()));
        // Saves the fish's position in its pond rather than the fish; load resolves that index
        // against the selected aquarium.
        if (this.selectedFish != null) {
            editor.putInt("NBCK.PS.RFP", PrefsScrambler.scrambleInt(this.selectedFish.getPond().getFishIndex(this.selectedFish)));
        }
        // Stored inverted; load reads false as skipped.
        editor.putBoolean("NBCK.PS.CAP", !this.captureSkipped);
        if (this.browseMode != null) {
            editor.putString("NBCK.PS.BM", PrefsScrambler.substitute(this.browseMode.name()));
        }
        if (this.tankSort != null) {
            editor.putString("NBCK.PS.TS", PrefsScrambler.substitute(this.tankSort.name()));
        }
    }

    @Override
    public final void load(SharedPreferences sharedPreferences) {
        // Without a stored screen the default is HELP; valueOf throws if the unsubstituted name
        // matches no MenuAction.
        setScreen(MenuAction.valueOf(PrefsScrambler.unsubstitute(sharedPreferences.getString("NBCK.PS.PK", PrefsScrambler.substitute(MenuAction.HELP.name())))));
        // Any restored screen other than EDIT_FISH clears the game's own selected fish, which is
        // separate from this class's selectedFish.
        if (this.screen != MenuAction.EDIT_FISH) {
            GameSession.getGame().setSelectedFish((Fish) null);
        }
        if (this.screen == MenuAction.RENAMEFISH) {
            // The index must be non-negative -1 aside and below the aquarium's current fish count;
            // e.g. a stored 5 with 3 fish is skipped, and selectedFish then keeps its previous
            // value.
            int scrambleInt = PrefsScrambler.scrambleInt(sharedPreferences.getInt("NBCK.PS.RFP", PrefsScrambler.scrambleInt(-1)));
            if (scrambleInt != -1 && scrambleInt < GameSession.getGame().getSelectedAquarium().getFishCount()) {
                this.selectedFish = GameSession.getGame().getSelectedAquarium().getFish()[scrambleInt];
            }
        } else {
            this.selectedFish = null;
        }
        // True only when the screen is CONVERTAQUARIUM and the stored flag is false; on any other
        // screen the flag is reset to false.
        boolean z = false;
        if (this.screen == MenuAction.CONVERTAQUARIUM && !sharedPreferences.getBoolean("NBCK.PS.CAP", true)) {
            z = true;
        }
        this.captureSkipped = z;
        this.browseMode = PurchaseOption.valueOf(PrefsScrambler.unsubstitute(sharedPreferences.getString("NBCK.PS.BM", PrefsScrambler.substitute(PurchaseOption.Exchange.name()))));
        String unsubstitute2 = PrefsScrambler.unsubstitute(sharedPreferences.getString("NBCK.PS.TS", PrefsScrambler.substitute(SortType.name.name())));
        new StringBuilder("TankSort RESTORE: ").append(unsubstitute2);
        // valueOf throws IllegalArgumentException for a stored name that matches no SortType.
        this.tankSort = SortType.valueOf(unsubstitute2);
    }

    /**
     * Unlike save, writes neither the fish index nor the capture flag, so a later load leaves
     * selectedFish as it was and restores captureSkipped as false.
     */
    @Override
    public final void saveDefault(SharedPreferences.Editor editor) {
        editor.putString("NBCK.PS.PK", PrefsScrambler.substitute(this.screen.name()));
        if (this.browseMode != null) {
            editor.putString("NBCK.PS.BM", PrefsScrambler.substitute(this.browseMode.name()));
        }
        if (this.tankSort != null) {
            editor.putString("NBCK.PS.TS", PrefsScrambler.substitute(this.tankSort.name()));
        }
    }

    public final ScreenChangeListener getListener() {
        return this.listener;
    }

    public final Fish getSelectedFish() {
        return this.selectedFish;
    }

    public final void setSelectedFish(Fish fish) {
        this.selectedFish = fish;
    }

    public final PurchaseOption getBrowseMode() {
        return this.browseMode;
    }

    public final void setBrowseMode(PurchaseOption purchaseOption) {
        this.browseMode = purchaseOption;
    }

    public final SortType getTankSort() {
        return this.tankSort;
    }

    public final void setTankSort(SortType sortType) {
        this.tankSort = sortType;
    }

    public final boolean isCaptureSkipped() {
        return this.captureSkipped;
    }

    public final MenuAction getScreen() {
        return this.screen;
    }

    /**
     * Setting the current screen again does nothing and fires no callback; with no listener
     * registered, only the field changes.
     */
    public final void setScreen(MenuAction menuAction) {
        if (this.screen != menuAction) {
            this.screen = menuAction;
            if (this.listener != null) {
                this.listener.onScreenChanged();
            }
        }
    }

    public final void setCaptureSkipped(boolean z) {
        this.captureSkipped = z;
    }

    public final void setListener(ScreenChangeListener screenChangeListener) {
        this.listener = screenChangeListener;
    }
}
