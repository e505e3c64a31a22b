/*
 * Keeps per-kind counters of fish bought, sold and caught and of decorations bought and sold, plus
 * the set of unlocked achievements, and persists them to SharedPreferences under keys built from
 * each enum constant's name. load must run before any getter, save or saveDefault: it fills an
 * entry for every FishKind2 and SpeciesKind, and the getters unbox map values, so a kind with no
 * entry throws a NullPointerException. The increment methods, by contrast, work on empty maps.
 * Counts pass through PrefsScrambler on both write and read, and unlocked achievements are stored
 * as false flags.
 */
package com.ralmeto.android.fishfarm.state;

import android.content.SharedPreferences;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.FishKind2;
import com.ralmeto.android.fishfarm.model.SpeciesKind;

import java.util.HashMap;
import java.util.HashSet;

public final class GameStatistics implements StatePersistable {
    /**
     * The five count maps hold an entry for every enum constant once load has run; before that,
     * only kinds incremented so far have entries.
     */
    HashMap<FishKind2, Integer> fishBoughtCounts;
    HashMap<SpeciesKind, Integer> decorationBoughtCounts;
    HashMap<SpeciesKind, Integer> decorationSoldCounts;
    HashMap<FishKind2, Integer> fishSoldCounts;
    HashMap<FishKind2, Integer> fishCaughtCounts;
    /**
     * Membership alone means unlocked; load rebuilds it from stored flags and unlock adds to it.
     */
    HashSet<Achievement> unlockedItems;

    public GameStatistics() {
        this.fishBoughtCounts = new HashMap();
        this.fishSoldCounts = new HashMap();
        this.fishCaughtCounts = new HashMap();
        this.decorationBoughtCounts = new HashMap();
        this.decorationSoldCounts = new HashMap();
        this.unlockedItems = new HashSet();
    }

    /**
     * Unboxing throws if the kind has no entry, so load must have filled every kind before
     * this is read.
     */
    private int getDecorationBoughtCount(SpeciesKind speciesKind) {
        return this.decorationBoughtCounts.get(speciesKind).intValue();
    }

    private int getFishSoldCount(FishKind2 fishKind2) {
        return this.fishSoldCounts.get(fishKind2).intValue();
    }

    /**
     * Fills the key pattern with an enum name, e.g. pattern "GSt.F.%s.BC" with name X gives
     * "GSt.F.X.BC"; if the first format throws, the same call is repeated and its exception
     * propagates.
     */
    private static String a(String formatString, String param) {
        String result;
        try {
            result = String.format(formatString, param);
        } catch (Throwable th) {
            result = String.format(formatString, param);
        }
        return result;
    }

    @Override
    public final void reset() {
        // Leaves every counter and unlock unchanged.
        return;
    }

    /**
     * Writes each nonzero counter under its GSt key; because the getters unbox, this throws for
     * any kind that was neither loaded nor incremented.
     */
    @Override
    public final void save(SharedPreferences.Editor editor) {
        for (FishKind2 fishKind2 : FishKind2.values()) {
            // Zero counts are not written; load reads a missing key back as zero.
            if (getFishBoughtCount(fishKind2) != 0) {
                editor.putInt(a("GSt.F.%s.BC", fishKind2.name()), PrefsScrambler.scrambleInt(getFishBoughtCount(fishKind2)));
            }
            if (getFishCaughtCount(fishKind2) != 0) {
                editor.putInt(a("GSt.F.%s.CC", fishKind2.name()), PrefsScrambler.scrambleInt(getFishCaughtCount(fishKind2)));
            }
            if (getFishSoldCount(fishKind2) != 0) {
                editor.putInt(a("GSt.F.%s.SC", fishKind2.name()), PrefsScrambler.scrambleInt(getFishSoldCount(fishKind2)));
            }
        }
        for (SpeciesKind speciesKind : SpeciesKind.values()) {
            if (getDecorationBoughtCount(speciesKind) != 0) {
                editor.putInt(a("GSt.D.%s.BC", speciesKind.name()), PrefsScrambler.scrambleInt(getDecorationBoughtCount(speciesKind)));
            }
            if (getDecorationSoldCount(speciesKind) != 0) {
                editor.putInt(a("GSt.D.%s.SC", speciesKind.name()), PrefsScrambler.scrambleInt(getDecorationSoldCount(speciesKind)));
            }
        }
        // Flags are written only for unlocked achievements, always as false; locked ones get no
        // write here, and load's default of true treats a missing key as locked.
        for (Achievement achievement : GameSession.getMilestoneTypes()) {
            if (isUnlocked(achievement)) {
                editor.putBoolean(a("GSt.T.%s", achievement.name()), !isUnlocked(achievement));
            }
        }
    }

    /**
     * Overwrites the entry for every enum constant, so all maps are complete afterwards; each
     * stored value goes through scrambleInt on read as on write, and the default is also passed
     * through scrambleInt so a missing key is decoded the same way as a stored one.
     */
    @Override
    public final void load(SharedPreferences sharedPreferences) {
        for (FishKind2 fishKind2 : FishKind2.values()) {
            this.fishBoughtCounts.put(fishKind2, Integer.valueOf(PrefsScrambler.scrambleInt(sharedPreferences.getInt(a("GSt.F.%s.BC", fishKind2.name()), PrefsScrambler.scrambleInt(0)))));
            this.fishSoldCounts.put(fishKind2, Integer.valueOf(PrefsScrambler.scrambleInt(sharedPreferences.getInt(a("GSt.F.%s.SC", fishKind2.name()), PrefsScrambler.scrambleInt(0)))));
            this.fishCaughtCounts.put(fishKind2, Integer.valueOf(PrefsScrambler.scrambleInt(sharedPreferences.getInt(a("GSt.F.%s.CC", fishKind2.name()), PrefsScrambler.scrambleInt(0)))));
        }
        for (SpeciesKind speciesKind : SpeciesKind.values()) {
            this.decorationBoughtCounts.put(speciesKind, Integer.valueOf(PrefsScrambler.scrambleInt(sharedPreferences.getInt(a("GSt.D.%s.BC", speciesKind.name()), PrefsScrambler.scrambleInt(0)))));
            this.decorationSoldCounts.put(speciesKind, Integer.valueOf(PrefsScrambler.scrambleInt(sharedPreferences.getInt(a("GSt.D.%s.SC", speciesKind.name()), PrefsScrambler.scrambleInt(0)))));
        }
        // Cleared first so achievements unlocked in memory but absent from the stored flags do not
        // survive a reload.
        this.unlockedItems.clear();
        for (Achievement achievement : GameSession.getMilestoneTypes()) {
            // a stored false marks an unlocked item
            if (achievement == Achievement.NONE || !sharedPreferences.getBoolean(a("GSt.T.%s", achievement.name()), true)) {
                this.unlockedItems.add(achievement);
            }
        }
        GameSession.getTasks();
    }

    /**
     * Starts at 1 when the kind has no entry, so increments work before load; e.g. a kind counted
     * 3 becomes 4, an unseen kind becomes 1.
     */
    public final void incrementDecorationBought(SpeciesKind speciesKind) {
        this.decorationBoughtCounts.put(speciesKind, Integer.valueOf(this.decorationBoughtCounts.containsKey(speciesKind) ? getDecorationBoughtCount(speciesKind) + 1 : 1));
    }

    public final void incrementFishBought(FishKind2 fishKind2) {
        int intValue = 1;
        HashMap<FishKind2, Integer> hashMap = this.fishBoughtCounts;
        if (this.fishBoughtCounts.containsKey(fishKind2)) {
            intValue = getFishBoughtCount(fishKind2) + 1;
        }
        hashMap.put(fishKind2, Integer.valueOf(intValue));
    }

    /**
     * Re-unlocking leaves the set unchanged, and GameSession.getTasks() is reached only on the
     * first unlock of each achievement.
     */
    public final void unlock(Achievement achievement) {
        boolean isUnlocked = isUnlocked(achievement);
        this.unlockedItems.add(achievement);
        if (!isUnlocked) {
            GameSession.getTasks();
        }
    }

    /**
     * Writes exactly the same keys and values as save.
     */
    @Override
    public final void saveDefault(SharedPreferences.Editor editor) {
        for (FishKind2 fishKind2 : FishKind2.values()) {
            if (getFishBoughtCount(fishKind2) != 0) {
                editor.putInt(a("GSt.F.%s.BC", fishKind2.name()), PrefsScrambler.scrambleInt(getFishBoughtCount(fishKind2)));
            }
            if (getFishCaughtCount(fishKind2) != 0) {
                editor.putInt(a("GSt.F.%s.CC", fishKind2.name()), PrefsScrambler.scrambleInt(getFishCaughtCount(fishKind2)));
            }
            if (getFishSoldCount(fishKind2) != 0) {
                editor.putInt(a("GSt.F.%s.SC", fishKind2.name()), PrefsScrambler.scrambleInt(getFishSoldCount(fishKind2)));
            }
        }
        for (SpeciesKind speciesKind : SpeciesKind.values()) {
            if (getDecorationBoughtCount(speciesKind) != 0) {
                editor.putInt(a("GSt.D.%s.BC", speciesKind.name()), PrefsScrambler.scrambleInt(getDecorationBoughtCount(speciesKind)));
            }
            if (getDecorationSoldCount(speciesKind) != 0) {
                editor.putInt(a("GSt.D.%s.SC", speciesKind.name()), PrefsScrambler.scrambleInt(getDecorationSoldCount(speciesKind)));
            }
        }
        for (Achievement achievement : GameSession.getMilestoneTypes()) {
            if (isUnlocked(achievement)) {
                editor.putBoolean(a("GSt.T.%s", achievement.name()), !isUnlocked(achievement));
            }
        }
    }

    public final void incrementDecorationSold(SpeciesKind speciesKind) {
        this.decorationSoldCounts.put(speciesKind, Integer.valueOf(this.decorationSoldCounts.containsKey(speciesKind) ? getDecorationSoldCount(speciesKind) + 1 : 1));
    }

    public final void incrementFishSold(FishKind2 fishKind2) {
        int intValue = 1;
        HashMap<FishKind2, Integer> hashMap = this.fishSoldCounts;
        if (this.fishSoldCounts.containsKey(fishKind2)) {
            intValue = getFishSoldCount(fishKind2) + 1;
        }
        hashMap.put(fishKind2, Integer.valueOf(intValue));
    }

    /**
     * Like the private getters, needs an entry for the kind or the unboxing throws.
     */
    public final int getFishBoughtCount(FishKind2 fishKind2) {
        return this.fishBoughtCounts.get(fishKind2).intValue();
    }

    public final int getFishCaughtCount(FishKind2 fishKind2) {
        return this.fishCaughtCounts.get(fishKind2).intValue();
    }

    /**
     * Only reflects what load or unlock has added; before load, every achievement reads as locked.
     */
    public final boolean isUnlocked(Achievement achievement) {
        return this.unlockedItems.contains(achievement);
    }

    /**
     * Same pattern as the other increments: 1 for a new kind, otherwise the stored count plus one.
     */
    public final void incrementFishCaught(FishKind2 fishKind2) {
        int intValue = 1;
        HashMap<FishKind2, Integer> hashMap = this.fishCaughtCounts;
        if (this.fishCaughtCounts.containsKey(fishKind2)) {
            intValue = getFishCaughtCount(fishKind2) + 1;
        }
        hashMap.put(fishKind2, Integer.valueOf(intValue));
    }

    private int getDecorationSoldCount(SpeciesKind speciesKind) {
        return this.decorationSoldCounts.get(speciesKind).intValue();
    }
}
