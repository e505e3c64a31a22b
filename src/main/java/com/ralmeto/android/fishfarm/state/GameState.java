/*
 * Keeps the player's game state (aquariums, currency balances, experience and level, selections
 * and settings flags) and writes and reads it through SharedPreferences. Ints, longs and floats
 * pass through scramble functions that are used both to encode and to decode, and strings pass
 * through substitute and unsubstitute, so stored values only make sense when read back through
 * them; most boolean settings are stored negated. Each notifying setter runs its registered
 * ActionTask only when the value really changes and a task is set. Experience maps to a level
 * through a threshold table built lazily from the species and fish type data, and a level change
 * queues a stats dialog. load applies stored values through those setters, so any tasks registered
 * beforehand fire while loading.
 */
package com.ralmeto.android.fishfarm.state;

import static com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler.scrambleFloat;
import static com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler.scrambleInt;
import static com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler.scrambleLong;
import static com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler.substitute;
import static com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler.unsubstitute;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.Wallet;
import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.backup.AccountPicker;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.OrientationOptions;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.FishAction;
import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;
import com.ralmeto.android.fishfarm.state.callbacks.StateChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class GameState implements StatePersistable {
    /**
     * Starting balances used whenever the "GS.CO" or "GS.CW" key is missing, both in load and in
     * addCurrencyReward.
     */
    private static int startingCoins = 150;
    private static int startingCowries = 10;
    private String accountId;
    private String socialAccountId;
    private FishState selectedDecoration;
    /**
     * Receives the cowry balance read from "GS.CW" in load and becomes the second argument of
     * every Wallet built by currentWallet; it stays -1 until loaded.
     */
    private int coinsLevel;
    /**
     * Current level, an index into thresholds; it stays -1 until setProgress first runs.
     */
    private int level;
    /**
     * Highest level, derived in updateThresholds; -1 means the threshold table has not been built
     * yet.
     */
    private int maxLevel;
    /**
     * Restored from "NBCK.GS.RS" and returned by isReady.
     */
    private boolean paused;
    /**
     * Accumulated experience; it starts at -1 so that the first setProgress call, even with 0,
     * counts as a change and computes the level.
     */
    private float progress;
    /**
     * thresholds[n] is the experience needed to reach level n; the entries ascend, so they can be
     * binary searched.
     */
    private int[] thresholds;
    private ActionTask selectedAquariumTask;
    private ActionTask coinsLevelTask;
    private ActionTask levelChangeTask;
    private ActionTask progressTask;
    private ActionTask appearanceModeTask;
    private ActionTask musicTask;
    private ActionTask soundEffectsTask;
    private ActionTask tutorialTask;
    private ActionTask socialTask;
    private ActionTask sendRecordUpdatesTask;
    private ActionTask sfxFormatTask;
    private ActionTask fullNotificationsTask;
    private ActionTask volumeTask;
    /**
     * Public flag stored negated under "NBCK.GS.DI"; a missing key loads as false.
     */
    public boolean sound;
    private ActionTask aquariumChangedTask;
    private ActionTask decorationChangedTask;
    private ActionTask showCoinsSummaryTask;
    private StateChangeListener aquariumListener;
    private StateChangeListener speciesListener;
    private StateChangeListener feedListener;
    private StateChangeListener cashListener;
    private StateChangeListener levelListener;
    private StateChangeListener moodListener;
    private StateChangeListener timeListener;
    private ActionTask selectedFishTask;
    private ActionTask freeSlotOffsetTask;
    /**
     * Refreshed from ServerClock.getGameTime() on each save and saveDefault, so it holds the game
     * time of the last write.
     */
    private long lastKnownTime;
    /**
     * serverTime and localTime are saved only when they are not -1, and they load as 0 when
     * absent.
     */
    private long serverTime;
    private long localTime;

    /**
     * The -1 sentinels for level, maxLevel, coinsLevel, selectedAquariumIndex and progress make
     * sure the first real value always differs, so it triggers recomputation and tasks; aquariums
     * starts empty and load fills it.
     */
    public GameState() {
        level = -1;
        maxLevel = -1;
        thresholds = null;
        wallet = new GameSettings();
        upgrades = new NavigationState();
        collection = new GameStatistics();
        options = new GeneralSettings();
        selectedAquariumIndex = -1;
        coinsLevel = -1;
        progress = -1f;
        appearanceMode = null;
        musicOn = true;
        vibrationOn = false;
        soundEffectsOn = true;
        tutorialOn = true;
        socialOn = true;
        sendRecordUpdates = true;
        sfxFormat = InstallState.noShownYet;
        fullNotifications = true;
        showCoinsSummary = true;
        freeSlotOffset = 0;
        volume = 0;
        aquariums = null;
        selectedAquariumPosition = 0;
        ciaCount = 0;
        serverTime = 0;
        localTime = 0;
        aquariums = new ArrayList<Aquarium>();
    }

    /**
     * Null until set; getAppearanceMode reports null as NORMAL, and save stores that name.
     */
    private FishAction appearanceMode;

    /**
     * Adds a reward straight to the stored balances without needing an instance: it decodes the
     * stored value with scrambleInt, adds the amount and encodes the sum again, using the starting
     * balance when the key is missing. Only COIN and COWRY rewards apply, and Price.none is
     * skipped. The editor is not committed here, so the caller must commit or apply it. Example:
     * with no stored coins, a 50 coin reward stores the encoding of 200.
     */
    public final static void addCurrencyReward(SharedPreferences preferences, Editor editor, Price currencyReward) {
        if (currencyReward != Price.none) {
            if (currencyReward.getCurrency() == CurrencyType.COIN)
                editor.putInt("GS.CO",
                        scrambleInt(scrambleInt(preferences.getInt("GS.CO", scrambleInt(GameState.startingCoins))) + currencyReward.getAmount()));
            if (currencyReward.getCurrency() == CurrencyType.COWRY)
                editor.putInt("GS.CW",
                        scrambleInt(scrambleInt(preferences.getInt("GS.CW", scrambleInt(GameState.startingCowries))) + currencyReward.getAmount()));
        }
    }

    /**
     * Writes an offset of 0 and commits synchronously, so the reset persists even if no later save
     * happens.
     */
    public final static void resetFreeSlotOffset(Editor editor) {
        editor.putInt("GS.FSO", scrambleInt(0));
        editor.commit();
    }

    /**
     * Zeroes both stored balances and commits synchronously; the in-memory balances are untouched,
     * and a later save writes them back.
     */
    public final static void resetCurrencyPrefs(Editor editor) {
        editor.putInt("GS.CO", scrambleInt(0));
        editor.putInt("GS.CW", scrambleInt(0));
        editor.commit();
    }

    /**
     * Builds the threshold table first if needed, so the -1 sentinel is never returned.
     */
    private int getMaxLevel() {
        updateThresholds();
        return maxLevel;
    }

    /**
     * Clamps levels above maxLevel to the last entry, so asking for level + 1 at the top never
     * indexes past the table.
     */
    private int getThreshold(int level) {
        final int level2 = level > getMaxLevel() ? getMaxLevel() : level;
        return thresholds[level2];
    }

    /**
     * Runs once. maxLevel becomes the largest required experience among the filtered species or
     * the largest group id among all fish types. thresholds[n] is 5·n·(n+1), the running sum of
     * 10, 20, 30 and so on, so levels 0 to 3 need 0, 10, 30 and 60 experience.
     */
    private void updateThresholds() {
        if (maxLevel == -1) {
            // Set before the loops so that the getMaxLevel calls below see a value other than -1
            // and do not re-enter this build.
            maxLevel = 0;
            for (final FishSpecies species : FishSpecies.listFiltered(false, GameSession.getGameContext()))
                maxLevel = Math.max(maxLevel, species.getRequiredExperience());

            final List<FishType> groups = FishType.listAll(GameSession.getGameContext());
            for (final FishType group : groups)
                maxLevel = Math.max(maxLevel, group.getGroupId());

            int value = 0;
            // One entry per level from 0 to maxLevel; with maxLevel 0 the table is just {0}.
            thresholds = new int[getMaxLevel() + 1];
            for (int level = 0; level <= getMaxLevel(); ++level) {
                thresholds[level] = value;
                value += (level + 1) * 10;
            }
        }
    }

    /**
     * Stores the experience and derives the level from the threshold table; an unchanged value
     * does nothing. On a level change it runs levelChangeTask and, unless the session is loading,
     * queues a DialogTask on the menu one second later and reports the level to AnalyticsTracker.
     * progressTask runs on every real change.
     */
    private void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            updateThresholds();
            // The cast truncates, so 29.9 experience searches for 29.
            int levelIndex = Arrays.binarySearch(thresholds, (int) this.progress);
            // With thresholds 0, 10, 30 and 60, progress 45 returns -4 (insertion point 3), which
            // gives level 2. Progress above the last threshold gives maxLevel, and progress -1
            // gives level -1.
            if (levelIndex < 0) {
                // between two thresholds: take the level of the lower one
                levelIndex = -(levelIndex + 1) - 1;
            }
            int oldLevel = this.level;
            if (this.level != levelIndex) {
                this.level = levelIndex;
                if (levelChangeTask != null)
                    levelChangeTask.execute();
            }
            if (oldLevel != this.level) {
                // While GameSession reports loading, a level change still runs levelChangeTask but
                // opens no dialog and sends no tracking.
                if (!GameSession.isLoading()) {
                    GameSession.getMenu().postDelayed(new DialogTask(this), 1000);
                    GameSession.getScoring();
                    AnalyticsTracker.trackLevel(this.level);
                }
            }
            if (progressTask != null)
                progressTask.execute();
        }
    }

    /**
     * Set by setSelectedDecorationIndex and, in load, from the coin key "GS.CO"; currentWallet
     * passes it as the first Wallet argument.
     */
    private int selectedAquariumIndex;

    /**
     * Restored from "NBCK.GS.TDI" and "NBCK.GS.SAT"; save writes the current device id and
     * wall-clock time to those keys instead of these fields.
     */
    private String trackingId;
    private long savedAtMillis;
    /**
     * wallet, upgrades, collection and options each save and load their own keys, after this
     * object's own keys.
     */
    private GameSettings wallet;
    private NavigationState upgrades;
    private GameStatistics collection;
    private GeneralSettings options;
    private boolean musicOn;
    private boolean vibrationOn;
    private boolean soundEffectsOn;
    private boolean tutorialOn;
    private boolean socialOn;
    private boolean sendRecordUpdates;
    private InstallState sfxFormat;
    private boolean fullNotifications;
    private boolean showCoinsSummary;
    /**
     * Saved under "GS.FSO"; load defaults it to 2, or forces it to 0 after a crashed start.
     */
    private int freeSlotOffset;
    /**
     * Read from and written to "GS.GSW3" unchanged; nothing here alters it.
     */
    private int stateVersion;
    private int volume;
    /**
     * Rebuilt by load from the stored count; selectedAquariumPosition indexes this list, so its
     * order defines the stored positions.
     */
    private List<Aquarium> aquariums;

    /**
     * The menu's visibility state. The money balances come from currentWallet().
     */
    public final GameSettings getMenuState() {
        return wallet;
    }

    public final NavigationState getUpgrades() {
        return upgrades;
    }

    public final GameStatistics getCollection() {
        return collection;
    }

    /**
     * Largest decoration count over all aquariums, or 0 when there are none.
     */
    public final int getMaxFrameCount() {
        int max = 0;
        for (final Aquarium aquarium : aquariums)
            max = Math.max(max, aquarium.getDecorCount());
        return max;
    }

    public final FishState getSelectedDecoration() {
        return selectedDecoration;
    }

    /**
     * List position of the selected aquarium, saved under "GS.A.CU"; getSelectedAquarium yields
     * null when it is past the end of the list.
     */
    private int selectedAquariumPosition;
    private int ciaCount;

    /**
     * Returns null when no fish is selected or when the stored index is past the selected
     * aquarium's fish count.
     */
    public final Fish getSelectedFish() {
        return selectedFishIndex != -1 && selectedFishIndex < getSelectedAquarium().getFishCount() ? getSelectedAquarium().getFish()[selectedFishIndex] : null;
    }


    /**
     * Index into the selected aquarium's fish array; -1 means no selection.
     */
    private int selectedFishIndex;

    public final StateChangeListener getAquariumListener() {
        return aquariumListener;
    }

    public final StateChangeListener getSpeciesListener() {
        return speciesListener;
    }

    public final StateChangeListener getFeedListener() {
        return feedListener;
    }

    public final StateChangeListener getCashListener() {
        return cashListener;
    }

    public final StateChangeListener getLevelListener() {
        return levelListener;
    }

    public final StateChangeListener getMoodListener() {
        return moodListener;
    }

    public final StateChangeListener getTimeListener() {
        return timeListener;
    }


    public final long getLastKnownTime() {
        return lastKnownTime;
    }

    /**
     * The next save overwrites this with ServerClock.getGameTime().
     */
    public final void setLastKnownTime(long time) {
        lastKnownTime = time;
    }

    /**
     * Restarts background music when it is on and, in the matching orientation, posts a
     * BubblesTask 500 ms later; any Throwable is swallowed, so reset never throws.
     */
    @Override
    public final void reset() {
        try {
            if (musicOn) {
                GameSession.getGameContext().startBackgroundMusic();
                if (OrientationOptions.isOrientationMatching())
                    GameSession.getMenu().postDelayed(new BubblesTask(this), 500);
            }
        } catch (Throwable t) {
            // ignored
        }
    }

    /**
     * Scales the gain down as it grows: the factor is 1 - min(amount/100, 0.5), so 20 adds 16 and
     * any amount from 50 up adds half. Does nothing before a level is set (level -1) or at
     * maxLevel, so experience stops growing at the top level.
     */
    public final void addProgress(float amount) {
        GameSession.getTutorial();
        if (level >= getMaxLevel() || level < 0)
            return;
        float incompleteness = 1f - Math.min(amount / 100f, 0.5f);
        setProgress(progress + incompleteness * amount);
    }


    /**
     * Writes selectedAquariumIndex, which load fills from the coin key; selectedAquariumTask runs
     * only when the value changes.
     */
    public final void setSelectedDecorationIndex(int index) {
        if (selectedAquariumIndex != index) {
            selectedAquariumIndex = index;
            if (selectedAquariumTask != null)
                selectedAquariumTask.execute();
        }
    }

    /**
     * Sets serverTime, which is saved under "GS.ST".
     */
    public final void setStartTime(long time) {
        serverTime = time;
    }


    /**
     * Writes every aquarium, then this object's keys, then the collection, wallet, upgrades and
     * options objects; the editor is not committed here. Balances come from currentWallet, and
     * booleans are stored negated; load negates them back using its own default for each key.
     */
    @Override
    public final void save(Editor editor) {
        for (Aquarium aquarium : aquariums)
            aquarium.save(editor);
        // Stores the paused flag of the GameSession game, not of this instance.
        editor.putBoolean("NBCK.GS.RS", GameSession.getGame().paused);
        editor.putString("GS.AM", substitute(getAppearanceMode().name()));
        editor.putInt("GS.CO", scrambleInt(currentWallet().getCoins().getAmount()));
        editor.putInt("GS.CW", scrambleInt(currentWallet().getCowries().getAmount()));
        editor.putFloat("GS.Ex", scrambleFloat(progress));
        editor.putBoolean("GS.BS", !musicOn);
        editor.putBoolean("GS.GV", !vibrationOn);
        editor.putBoolean("GS.FN", !fullNotifications);
        editor.putBoolean("GS.SCS", !showCoinsSummary);
        editor.putInt("GS.FSO", scrambleInt(freeSlotOffset));
        editor.putBoolean("GS.SB", !soundEffectsOn);
        editor.putBoolean("GS.SO", !socialOn);
        editor.putBoolean("GS.SRU", !sendRecordUpdates);
        editor.putString("GS.SFF2V2", substitute(sfxFormat.name()));
        editor.putBoolean("GS.TOD", !tutorialOn);
        editor.putInt("GS.Vol", scrambleInt(volume));
        editor.putInt("GS.A.CO", scrambleInt(aquariums.size()));
        editor.putInt("GS.A.CU", scrambleInt(selectedAquariumPosition));
        editor.putInt("GS.CIA", scrambleInt(ciaCount));
        editor.putInt("GS.SF", scrambleInt(selectedFishIndex));
        editor.putString("NBCK.GS.GA", substitute(accountId));
        editor.putString("NBCK.GS.GASO", substitute(socialAccountId));
        editor.putBoolean("NBCK.GS.DI", !sound);
        // Refreshes lastKnownTime before writing, so the saved value is the game time of this
        // save.
        lastKnownTime = (ServerClock.getGameTime());
        editor.putLong("GS.LKT", scrambleLong(lastKnownTime));
        GameSession.getAssets();
        // Stores the current device id and wall-clock time rather than the trackingId and
        // savedAtMillis that load reads back.
        editor.putString("NBCK.GS.TDI", substitute(AccountPicker.getDeviceId()));
        editor.putLong("NBCK.GS.SAT", scrambleLong(System.currentTimeMillis()));
        collection.save(editor);
        wallet.save(editor);
        upgrades.save(editor);
        options.save(editor);
        // A value of -1 is not written, which leaves whatever the key already held.
        if (localTime != -1)
            editor.putLong("GS.LT", scrambleLong(localTime));
        if (serverTime != -1)
            editor.putLong("GS.ST", scrambleLong(serverTime));
        editor.putInt("GS.GSW3", scrambleInt(stateVersion));
    }

    /**
     * Order matters: aquariums are rebuilt before the appearance check and the fish selection call
     * getSelectedAquarium. Each setter fires its task when the loaded value differs, so listeners
     * registered earlier see the restored state.
     */
    @Override
    public final void load(SharedPreferences preferences) {
        options.load(preferences);
        GameSession.getTasks();
        setVibrationOn(!preferences.getBoolean("GS.GV", true));
        selectedAquariumPosition = scrambleInt(preferences.getInt("GS.A.CU", scrambleInt(0)));
        // Clears the list and creates one Aquarium per stored count, each loading its own keys; a
        // missing count gives one aquarium.
        aquariums.clear();
        long t0 = System.currentTimeMillis();
        int aquariumCount = scrambleInt(preferences.getInt("GS.A.CO", scrambleInt(1)));
        for (int i = 0; i < aquariumCount; i++) {
            Aquarium aquarium = new Aquarium("", GameSession.getGameContext());
            aquariums.add(aquarium);
            aquarium.load(preferences);
        }
        GameSession.getTasks();
        GameSession.getTasks();
        GameSession.getTasks();
        long t1 = System.currentTimeMillis();
        String speedTest = "create aqua time in ms: " + (t1 - t0);
        paused = preferences.getBoolean("NBCK.GS.RS", false);
        // After a crashed start the offset is forced to 0 instead of using the stored value, whose
        // default is 2.
        if (!GameSession.wasCrashedLastStart())
            setFreeSlotOffset(scrambleInt(preferences.getInt("GS.FSO", scrambleInt(2))));
        else
            setFreeSlotOffset(0);
        FishAction stateAppearanceMode = getAppearanceMode();
        // A missing key gives NORMAL; a stored name that is not a FishAction constant makes
        // valueOf throw IllegalArgumentException.
        setAppearanceMode(FishAction.valueOf(unsubstitute(preferences.getString("GS.AM", substitute(FishAction.NORMAL.name())))));
        if (stateAppearanceMode != getAppearanceMode()) {
            GameSession.getTasks();
            getAppearanceMode();
            getSelectedAquarium().getTankType();

        }
        // The stored coin balance goes into selectedAquariumIndex and the cowry balance into
        // coinsLevel, the two values currentWallet passes to Wallet; 150 and 10 are used when the
        // keys are missing.
        setSelectedDecorationIndex(scrambleInt(preferences.getInt("GS.CO", scrambleInt(startingCoins))));
        setCoinsLevel(scrambleInt(preferences.getInt("GS.CW", scrambleInt(startingCowries))));
        GameSession.getTasks();
        GameSession.getGame().currentWallet().getCoins().getAmount();
        GameSession.getGame().currentWallet().getCowries().getAmount();
        // With no stored value, progress 0 differs from the initial -1, so the level is computed
        // as 0 and levelChangeTask fires.
        setProgress(scrambleFloat(preferences.getFloat("GS.Ex", scrambleFloat(0))));
        GameSession.getTasks();
        int temp_level = this.level;
        // A missing volume loads as 100, and setVolume clamps it.
        setVolume(scrambleInt(preferences.getInt("GS.Vol", scrambleInt(100))));
        setMusicOn(!preferences.getBoolean("GS.BS", false));
        // Music starts here as in reset, and the bubble sound is posted 500 ms later in the
        // matching orientation.
        if (musicOn) {
            GameSession.getGameContext().startBackgroundMusic();
            if (OrientationOptions.isOrientationMatching())
                GameSession.getMenu().postDelayed(new BubbleEffectTask(this), 500);
        }
        // For missing keys, full notifications load off (as vibration did earlier) and the
        // remaining flags load on.
        setFullNotifications(!preferences.getBoolean("GS.FN", true));
        setShowCoinsSummary(!preferences.getBoolean("GS.SCS", false));
        setSoundEffectsOn(!preferences.getBoolean("GS.SB", false));
        setSocialOn(!preferences.getBoolean("GS.SO", false));
        // A missing key gives noShownYet; an unknown stored name makes valueOf throw, as with the
        // appearance mode.
        setSfxFormat(InstallState.valueOf(unsubstitute(preferences.getString("GS.SFF2V2", substitute(InstallState.noShownYet.name())))));
        setSendRecordUpdates(!preferences.getBoolean("GS.SRU", false));
        setTutorialOn(!preferences.getBoolean("GS.TOD", false));
        ciaCount = scrambleInt(preferences.getInt("GS.CIA", scrambleInt(0)));
        // The selection is cleared first, then restored only when the stored index is not -1 and
        // fits within the selected aquarium's fish count.
        setSelectedFish(null);
        int fishIndex = scrambleInt(preferences.getInt("GS.SF", scrambleInt(-1)));
        if (fishIndex != -1 && fishIndex < getSelectedAquarium().getFishCount())
            setSelectedFish(getSelectedAquarium().getFish()[fishIndex]);
        this.accountId = unsubstitute(preferences.getString("NBCK.GS.GA", substitute("")));
        this.socialAccountId = unsubstitute(preferences.getString("NBCK.GS.GASO", substitute("")));
        sound = !preferences.getBoolean("NBCK.GS.DI", true);
        setSelectedDecoration(null);
        trackingId = unsubstitute(preferences.getString("NBCK.GS.TDI", substitute("")));
        savedAtMillis = scrambleLong(preferences.getLong("NBCK.GS.SAT", scrambleLong(0)));
        // Restored here, but replaced with the current game time on the next save.
        lastKnownTime = scrambleLong(preferences.getLong("GS.LKT", scrambleLong(0)));
        String date2 = "Last known time on restore: " + new Date(lastKnownTime * 1000).toString();
        collection.load(preferences);
        wallet.load(preferences);
        upgrades.load(preferences);
        this.localTime = scrambleLong(preferences.getLong("GS.LT", scrambleLong(0)));
        this.serverTime = scrambleLong(preferences.getLong("GS.ST", scrambleLong(0)));
        String date3 = "Local time on restore: " + new Date(localTime).toString();
        String date4 = "Server time on restore: " + new Date(serverTime).toString();
        stateVersion = scrambleInt(preferences.getInt("GS.GSW3", scrambleInt(0)));
    }

    /**
     * An aquarium not in the list selects position 0. On an actual change it clears the decoration
     * and fish selections, resets the inventory's last depth and frame to -1, then runs
     * aquariumChangedTask. The position is updated first, so the fish clear works against the new
     * tank.
     */
    public final void setSelectedAquarium(Aquarium aquarium) {
        int newAquariumPosition = aquariums.indexOf(aquarium);
        if (newAquariumPosition == -1)
            newAquariumPosition = 0;
        if (newAquariumPosition != this.selectedAquariumPosition) {
            this.selectedAquariumPosition = newAquariumPosition;
            setSelectedDecoration(null);
            setSelectedFish(null);
            GameSession.getInventory().setLastDepth(-1);
            GameSession.getInventory().setLastFrame(-1);
            if (aquariumChangedTask != null)
                aquariumChangedTask.execute();
        }
    }

    public final void setAppearanceMode(FishAction action) {
        if (appearanceMode != action) {
            appearanceMode = action;
            if (appearanceModeTask != null)
                appearanceModeTask.execute();
        }
    }

    public final void setAquariumListener(StateChangeListener listener) {
        aquariumListener = listener;
    }

    public final void setCoinsLevelTask(ActionTask coinsLevelTask) {
        this.coinsLevelTask = coinsLevelTask;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The flag set through setPaused when the activity resumes: true while the game runs in its
     * matching orientation.
     */
    public final boolean isReady() {
        return paused;
    }

    /**
     * Compares by reference, so an equal but distinct FishState still counts as a change.
     */
    public final void setSelectedDecoration(FishState selectedDecoration) {
        if (this.selectedDecoration != selectedDecoration) {
            this.selectedDecoration = selectedDecoration;
            if (decorationChangedTask != null)
                decorationChangedTask.execute();
        }
    }

    /**
     * Stores the fish as its index in the selected aquarium, as reported by getFishIndex; with no
     * selected aquarium the index is -1. The task runs only when that index changes, so selecting
     * the same fish again is silent.
     */
    public final void setSelectedFish(Fish fish) {
        Aquarium aquarium = getSelectedAquarium();
        int index = aquarium == null ? -1 : aquarium.getFishIndex(fish);
        if (selectedFishIndex != index) {
            selectedFishIndex = index;
            if (selectedFishTask != null)
                selectedFishTask.execute();
        }
    }

    private boolean firstRun;

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final void setSfxFormat(InstallState sfxFormat) {
        if (this.sfxFormat != sfxFormat) {
            this.sfxFormat = sfxFormat;
            if (sfxFormatTask != null)
                sfxFormatTask.execute();
        }
    }

    public final void setSelectedAquariumTask(ActionTask selectedAquariumTask) {
        this.selectedAquariumTask = selectedAquariumTask;
    }

    public final void setSocialAccountId(String socialAccountId) {
        this.socialAccountId = socialAccountId;
    }

    public final void setSoundFlag(boolean sound) {
        this.sound = sound;
    }

    public final void setCoinsLevel(int coinsLevel) {
        if (this.coinsLevel != coinsLevel) {
            this.coinsLevel = coinsLevel;
            if (coinsLevelTask != null)
                coinsLevelTask.execute();
        }
    }

    public final void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    /**
     * Works like save, but removes "GS.AM" so load falls back to NORMAL, writes the paused flag as
     * false, skips the selected fish key, and clears the decoration and fish selections; aquariums
     * and sub-objects use their own saveDefault.
     */
    @Override
    public final void saveDefault(Editor editor) {
        for (Aquarium aquarium : aquariums)
            aquarium.saveDefault(editor);
        editor.remove("GS.AM");
        editor.putBoolean("NBCK.GS.RS", false);
        editor.putInt("GS.CO", scrambleInt(currentWallet().getCoins().getAmount()));
        editor.putInt("GS.CW", scrambleInt(currentWallet().getCowries().getAmount()));
        editor.putFloat("GS.Ex", scrambleFloat(progress));
        editor.putBoolean("GS.BS", !musicOn);
        editor.putBoolean("GS.GV", !vibrationOn);
        editor.putBoolean("GS.FN", !fullNotifications);
        editor.putBoolean("GS.SCS", !showCoinsSummary);
        editor.putInt("GS.FSO", scrambleInt(freeSlotOffset));
        editor.putBoolean("GS.SB", !soundEffectsOn);
        editor.putBoolean("GS.SO", !socialOn);
        editor.putBoolean("GS.SRU", !sendRecordUpdates);
        editor.putString("GS.SFF2V2", substitute(sfxFormat.name()));
        editor.putBoolean("GS.TOD", !tutorialOn);
        editor.putInt("GS.Vol", scrambleInt(volume));
        editor.putInt("GS.A.CO", scrambleInt(aquariums.size()));
        editor.putInt("GS.A.CU", scrambleInt(selectedAquariumPosition));
        editor.putInt("GS.CIA", scrambleInt(ciaCount));
        editor.putString("NBCK.GS.GA", substitute(accountId));
        editor.putString("NBCK.GS.GASO", substitute(socialAccountId));
        editor.putBoolean("NBCK.GS.DI", !sound);
        lastKnownTime = (ServerClock.getGameTime());
        editor.putLong("GS.LKT", scrambleLong(lastKnownTime));
        // Clearing the selections in memory runs decorationChangedTask and selectedFishTask if
        // either selection was set.
        setSelectedDecoration(null);
        setSelectedFish(null);
        GameSession.getAssets();
        editor.putString("NBCK.GS.TDI", substitute(AccountPicker.getDeviceId()));
        editor.putLong("NBCK.GS.SAT", scrambleLong(System.currentTimeMillis()));
        collection.saveDefault(editor);
        wallet.saveDefault(editor);
        upgrades.saveDefault(editor);
        options.saveDefault(editor);
        if (localTime != -1)
            editor.putLong("GS.LT", scrambleLong(localTime));
        if (serverTime != -1)
            editor.putLong("GS.ST", scrambleLong(serverTime));
        editor.putInt("GS.GSW3", scrambleInt(stateVersion));
    }

    public final void setSpeciesListener(StateChangeListener speciesListener) {
        this.speciesListener = speciesListener;
    }

    public final long getServerTime() {
        return serverTime;
    }

    public final long getLocalTime() {
        return localTime;
    }

    public final void setLevelChangeTask(ActionTask levelChangeTask) {
        this.levelChangeTask = levelChangeTask;
    }

    public final void setFeedListener(StateChangeListener feedListener) {
        this.feedListener = feedListener;
    }

    public final void setMusicOn(boolean musicOn) {
        if (this.musicOn != musicOn) {
            this.musicOn = musicOn;
            if (musicTask != null)
                musicTask.execute();
        }
    }

    public final void setCiaCount(int valueOf) {
        this.ciaCount = valueOf;
    }

    public final void setProgressTask(ActionTask progressTask) {
        this.progressTask = progressTask;
    }

    public final void setCashListener(StateChangeListener cashListener) {
        this.cashListener = cashListener;
    }

    /**
     * Has no change task, unlike the other flags.
     */
    public final void setVibrationOn(boolean vibrationOn) {
        if (this.vibrationOn != vibrationOn) {
            this.vibrationOn = vibrationOn;
        }
    }

    public final void setFreeSlotOffset(int freeSlotOffset) {
        if (this.freeSlotOffset != freeSlotOffset) {
            this.freeSlotOffset = freeSlotOffset;
            if (freeSlotOffsetTask != null)
                freeSlotOffsetTask.execute();
        }
    }

    /**
     * Builds a new Wallet on every call from selectedAquariumIndex and coinsLevel, which load
     * fills with the coin and cowry balances.
     */
    public final Wallet currentWallet() {
        return new Wallet(selectedAquariumIndex, coinsLevel);
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevelListener(StateChangeListener levelListener) {
        this.levelListener = levelListener;
    }

    /**
     * Clamps to 0..100 before comparing, so -5 and 0 count as the same value; volumeTask runs only
     * on an actual change.
     */
    public final void setVolume(int volume) {
        if (volume < 0)
            volume = 0;
        if (volume > 100)
            volume = 100;
        if (this.volume != volume) {
            this.volume = volume;
            if (volumeTask != null)
                volumeTask.execute();
        }
    }

    public final void setAppearanceModeTask(ActionTask appearanceModeTask) {
        this.appearanceModeTask = appearanceModeTask;
    }

    public final void setMusicTask(ActionTask musicTask) {
        this.musicTask = musicTask;
    }

    public final void setSoundEffectsOn(boolean soundEffectsOn) {
        if (this.soundEffectsOn != soundEffectsOn) {
            this.soundEffectsOn = soundEffectsOn;
            if (soundEffectsTask != null)
                soundEffectsTask.execute();
        }
    }

    public final int getCiaCount() {
        return ciaCount;
    }

    /**
     * Nothing leaves a charge pending in this state, so the amount is Price.none, which
     * chargeCurrency skips.
     */
    public final Price getChargeAmount() {
        return Price.none;
    }

    /**
     * Nothing leaves a refund pending in this state, so the amount is Price.none, which
     * refundCowries skips.
     */
    public final Price getRefundAmount() {
        return Price.none;
    }

    public final void setMoodListener(StateChangeListener moodListener) {
        this.moodListener = moodListener;
    }

    public final void setTutorialOn(boolean tutorialOn) {
        if (this.tutorialOn != tutorialOn) {
            this.tutorialOn = tutorialOn;
            if (tutorialTask != null)
                tutorialTask.execute();
        }
    }

    /**
     * Fraction of the way from the current level's threshold to the next: with thresholds 30 and
     * 60 and progress 45 it returns 0.5. It returns 0 at maxLevel or before a level is set.
     */
    public final float getLevelProgress() {
        return level == getMaxLevel() || level < 0 ? 0 : (progress - getThreshold(level)) / (getThreshold(level + 1) - getThreshold(level));
    }

    public final void setTimeListener(StateChangeListener timeListener) {
        this.timeListener = timeListener;
    }

    public final void setSoundEffectsTask(ActionTask soundEffectsTask) {
        this.soundEffectsTask = soundEffectsTask;
    }

    public final void setSocialOn(boolean socialOn) {
        if (this.socialOn != socialOn) {
            this.socialOn = socialOn;
            if (socialTask != null)
                socialTask.execute();
        }
    }

    /**
     * Never returns null; an unset mode reads as NORMAL.
     */
    public final FishAction getAppearanceMode() {
        return appearanceMode == null ? FishAction.NORMAL : appearanceMode;
    }

    public final void setTutorialTask(ActionTask tutorialTask) {
        this.tutorialTask = tutorialTask;
    }

    public final void setSendRecordUpdates(boolean sendRecordUpdates) {
        if (this.sendRecordUpdates != sendRecordUpdates) {
            this.sendRecordUpdates = sendRecordUpdates;
            if (sendRecordUpdatesTask != null)
                sendRecordUpdatesTask.execute();
        }
    }

    public final boolean isFirstRun() {
        return firstRun;
    }

    public final void setSocialTask(ActionTask socialTask) {
        this.socialTask = socialTask;
    }

    public final void setFullNotifications(boolean fullNotifications) {
        if (this.fullNotifications != fullNotifications) {
            this.fullNotifications = fullNotifications;
            if (fullNotificationsTask != null)
                fullNotificationsTask.execute();
        }
    }

    public final boolean isMusicOn() {
        return musicOn;
    }

    public final void setSendRecordUpdatesTask(ActionTask sendRecordUpdatesTask) {
        this.sendRecordUpdatesTask = sendRecordUpdatesTask;
    }

    public final void setShowCoinsSummary(boolean showCoinsSummary) {
        if (this.showCoinsSummary != showCoinsSummary) {
            this.showCoinsSummary = showCoinsSummary;
            if (showCoinsSummaryTask != null)
                showCoinsSummaryTask.execute();
        }
    }

    public final boolean isVibrationOn() {
        return vibrationOn;
    }

    public final void setSfxFormatTask(ActionTask sfxFormatTask) {
        this.sfxFormatTask = sfxFormatTask;
    }

    public final boolean isSoundEffectsOn() {
        return soundEffectsOn;
    }

    /**
     * The flag stored under "NBCK.GS.DI" and set through setSoundFlag.
     */
    public final boolean prefersDeviceAccount() {
        return sound;
    }

    public final void setFullNotificationsTask(ActionTask fullNotificationsTask) {
        this.fullNotificationsTask = fullNotificationsTask;
    }

    public final String getAccountId() {
        return accountId;
    }

    public final void setVolumeTask(ActionTask volumeTask) {
        this.volumeTask = volumeTask;
    }

    public final String getSocialAccountId() {
        return socialAccountId;
    }

    public final void setAquariumChangedTask(ActionTask aquariumChangedTask) {
        this.aquariumChangedTask = aquariumChangedTask;
    }

    public final boolean isTutorialOn() {
        return tutorialOn;
    }

    public final void setDecorationChangedTask(ActionTask decorationChangedTask) {
        this.decorationChangedTask = decorationChangedTask;
    }

    public final boolean isSocialOn() {
        return socialOn;
    }

    public final void setShowCoinsSummaryTask(ActionTask showCoinsSummaryTask) {
        this.showCoinsSummaryTask = showCoinsSummaryTask;
    }

    public final boolean isSendRecordUpdates() {
        return sendRecordUpdates;
    }

    public final void setFreeSlotOffsetTask(ActionTask freeSlotOffsetTask) {
        this.freeSlotOffsetTask = freeSlotOffsetTask;
    }

    public final boolean isFullNotifications() {
        return fullNotifications;
    }

    public final void setSelectedFishTask(ActionTask selectedFishTask) {
        this.selectedFishTask = selectedFishTask;
    }

    public final InstallState getSfxFormat() {
        return sfxFormat;
    }

    public final boolean isShowCoinsSummary() {
        return showCoinsSummary;
    }

    /**
     * Returns the same flag as isShowCoinsSummary.
     */
    public final boolean isShowCoinsSummaryEnabled() {
        return showCoinsSummary;
    }

    public final int getFreeSlotOffset() {
        return freeSlotOffset;
    }

    public final int getVolume() {
        return volume;
    }

    /**
     * Volume as a fraction from 0 to 1; for example, 50 gives 0.5.
     */
    public final float getVolumeFraction() {
        return volume / 100f;
    }

    public final List<Aquarium> getAquariums() {
        return aquariums;
    }

    /**
     * Returns null when the position is past the end of the list, for example while aquariums is
     * still empty before load.
     */
    public final Aquarium getSelectedAquarium() {
        return aquariums.size() <= selectedAquariumPosition ? null : aquariums.get(selectedAquariumPosition);
    }

}
