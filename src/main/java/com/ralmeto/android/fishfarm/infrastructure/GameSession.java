/*
 * Holds one running game session in static fields. start wires the activity, the game state and
 * the services built by the store-variant factory, and destroy tears them down again. Between
 * those two calls, the helpers buy, sell, move and name fish, decorations and tanks, charge or
 * grant coins and cowries, and post achievement popups through the menu. Saving has each part
 * write into one SharedPreferences editor in a fixed order, and loading reads the same parts back
 * with the user settings first. Dialogs and registered components are kept in sets so that destroy
 * can dismiss and destroy them all. Many methods dereference the static fields without a null
 * check, so they are meant to run after start and before destroy.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Drawables;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.backup.AccountPicker;
import com.ralmeto.android.fishfarm.ads.AdProvider;
import com.ralmeto.android.fishfarm.ads2.OfferwallListener;
import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.billing.BillingService;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.model.TankTier;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.SceneRenderer;
import com.ralmeto.android.fishfarm.rights.RightsHolder;
import com.ralmeto.android.fishfarm.sound.SoundBackend;
import com.ralmeto.android.fishfarm.sound.SoundManager;
import com.ralmeto.android.fishfarm.state.GameState;
import com.ralmeto.android.fishfarm.state.InstallState;
import com.ralmeto.android.fishfarm.state.UserSettings;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;
import com.ralmeto.android.fishfarm.ui.components.TankBuyAction;
import com.ralmeto.android.util.Strings;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;

public final class GameSession
{
    
    public static boolean isPaused() {
		return paused;
	}

	public static boolean isResumed() {
		return resumed;
	}

	public static int getStartCount() {
		return startCount;
	}

	public static MenuEntry getSettings() {
		return settings;
	}

	public static boolean isLaunched() {
		return launched;
	}

	public static boolean isStarted()
    {
        return started;
    }
    
    public static boolean isOrientationEnabled()
    {
        return orientationEnabled;
    }
    
    public static boolean isInitialized()
    {
        return initialized;
    }
    
    public static ExecutorService getExecutor()
    {
        return executor;
    }

    /**
     * Returns the SoundManager built in start, which the buy and sell helpers play the cash and
     * splash sounds on; it is null before start and after destroy.
     */
    public static SoundManager getWallet()
    {
        return wallet;
    }

    public static Context getActivityContext()
    {
        return activity;
    }

    public static UserSettings getInventory()
    {
        return inventory;
    }
    
    /**
     * Walks up the parent chain of embedded activities to the top-level one. If the session
     * activity has no parent, it returns that activity itself. It needs start to have set the
     * activity, because a null activity throws here.
     */
    public static Context getRootContext()
    {
        Activity ctx = activity;
        while(ctx.getParent() != null)
        {
            ctx = ctx.getParent();
        }
        return ctx;
    }
    
    /**
     * True before the first start and after destroy, false in between. clearPending,
     * clearSessionPreferences and destroy check it before touching the nulled fields.
     */
    private static boolean stopped = true;
    
    /**
     * Filled in start from the session preference flag, so it describes the run before this one.
     */
    private static boolean crashedLastStart = false;
    
    public static boolean wasCrashedLastStart()
    {
        return crashedLastStart;
    }
    
    /**
     * Only a price in cowries changes the count kept through setCiaCount; Price.none and coin
     * prices leave it untouched. Example: a cowry price of 50 against a count of 120 leaves 70.
     */
    public static void refundCowries(Price value)
    {
        Price cowryValue = value;
        if(cowryValue != Price.none)
        {
            cowryValue.getCurrency();
            CurrencyType cyCoin = CurrencyType.COIN;
            if(cowryValue.getCurrency() == CurrencyType.COWRY)
            {
                GameSession.getGame().setCiaCount(GameSession.getGame().getCiaCount() - cowryValue.getAmount());
            }
        }
    }

    /**
     * Starts at 18, and start overwrites it with 20.
     */
    public static int gameVersion = 18;
	static Placeholder flags;

    /**
     * Mirror of refundCowries that adds instead: a cowry price of 50 on a count of 120 gives 170,
     * and other currencies are ignored.
     */
    public static void grantCowries(Price value)
    {
        Price cowryValue = value;
        if(cowryValue != Price.none)
        {
            cowryValue.getCurrency();
            CurrencyType cyCoin = CurrencyType.COIN;
            if(cowryValue.getCurrency() == CurrencyType.COWRY)
            {
                GameSession.getGame().setCiaCount(GameSession.getGame().getCiaCount() + cowryValue.getAmount());
            }
        }
    }
    
    public static SceneRenderer getRenderer()
    {
        return renderer;
    }

    public static AnalyticsTracker getScoring()
    {
        return scoring;
    }

    public static GameMenu getMenu()
    {
        return menu;
    }

    public static BillingService getProgressStore()
    {
        return progressStore;
    }

    public static Activity getActivity()
    {
        return activity;
    }

    public static GameEnvironment getGameContext()
    {
        return context;
    }

    /**
     * A set, so registering the same component twice keeps a single entry. dispose and destroy
     * walk over an array copy of it.
     */
    private static HashSet<SessionComponent> components = new HashSet<SessionComponent>();

    public static void setMenu(GameMenu menu)
    {
        GameSession.menu = menu;
    }
    

    public static void registerComponent(SessionComponent component)
    {
        components.add(component);
    }
    
    /**
     * Removal goes by equals, so any object equal to a registered component takes that component
     * out.
     */
    public static void unregisterComponent(Object component)
    {
        components.remove(component);
    }
    
	/**
	 * Writes every part to the environment's preferences and commits off the calling thread. The
	 * editor is cleared first, so keys that no part writes any more disappear from the file. The
	 * parts write in the same order as commitState. The commit runs on the executor together with
	 * the callback built from fallback, so the method returns before the data is on disk. It needs
	 * start to have set context, the executor and every part.
	 */
	public static void saveState(final Runnable fallback)
    {
        SharedPreferences preferences = GameSession.context.getPreferences();
        ErrorAlertCallback callback = new ErrorAlertCallback(fallback);
    	Editor editor = new PreferencesEditorWrapper(preferences.edit());
        editor.clear();
        game.save(editor);
        menu.save(editor);
        progressStore.save(editor);
        inventory.save(editor);
        achievements.save(editor);
        rewards.save(editor);
        tasks.save(editor);
        statistics.save(editor);
        executor.execute(new CommitAndNotifyRunnable(editor, callback));
    }
	
	/**
	 * Set while the game runs, from resume to the release on pause.
	 */
	private static boolean active;
	
	public static void setActive(boolean value)
	{
		active = value;
	}
	
	public static boolean isActive()
	{
		return active;
	}
	
    /**
     * Synchronous counterpart of saveState that writes into an editor the caller supplies.
     * overwrite true saves the live state of each part, and false writes each part's saveDefault
     * form instead. The return value is the editor's own commit result.
     */
    public static boolean commitState(Editor editor, boolean overwrite)
    {
        editor.clear();
        if(overwrite)
        {
            //save state
            GameSession.getGame().save(editor);
            menu.save(editor);
            progressStore.save(editor);
            inventory.save(editor);
            achievements.save(editor);
            rewards.save(editor);
            tasks.save(editor);
            statistics.save(editor);
        }
        else
        {
            //save loaded state
            GameSession.getGame().saveDefault(editor);
            menu.saveDefault(editor);
            progressStore.saveDefault(editor);
            inventory.saveDefault(editor);
            achievements.saveDefault(editor);
            rewards.saveDefault(editor);
            tasks.saveDefault(editor);
            statistics.saveDefault(editor);
        }
        boolean result = editor.commit();
        return result & true;
    }
    
	/**
	 * start sets both to false; the getters only report them.
	 */
	private static boolean paused;
	private static boolean resumed;
	
    private static SceneRenderer renderer;
    /**
     * Begins as a fresh GameState so getGame works before start. start replaces it with the
     * caller's state, and destroy sets it to null.
     */
    private static GameState game = new GameState();
    private static AccountPicker assets;
    private static OfferwallListener statistics;
    private static UserSettings inventory;
    private static BillingService progressStore;
    private static View.OnClickListener backListener;
    private static AdProvider achievements;
    private static RightsHolder rewards;
    private static SoundManager wallet;
    private static SoundBackend tasks;
    private static GameMenu menu;
    private static AnalyticsTracker scoring;
    /**
     * A cached thread pool created in start. Preference commits run on it so disk writes stay off
     * the UI thread.
     */
    private static ExecutorService executor;
    static Activity activity;
    static GameEnvironment context;
    /**
     * start resets it to 0; showRetryDialog uses it to choose between the plain retry text and the
     * counted one.
     */
    static int errorCount;
    /**
     * True only while loadState is reading the parts.
     */
    private static boolean loading;
    private static MenuEntry settings;
    /**
     * Both come from the factory's store URLs in start.
     */
    static String buildFlavor;
    static String buildChannel;
    
    public static Achievement[] getMilestoneTypes()
    {
        return Achievement.values();
    }
    
    /**
     * Checks only the stored collection, not whether the achievement's condition holds right now.
     */
    public static boolean hasMilestone(Achievement milestone)
    {
        return getGame().getCollection().isUnlocked(milestone);
    }

    /**
     * Both game and menu must exist, which stops the method from doing anything after destroy has
     * nulled them.
     */
    public static void refreshMilestones()
    {
    	if(GameSession.getGame() != null && GameSession.getMenu() != null)
        {
    		Achievement[] names = Achievement.values();

    		for(Achievement name : names)
    		{
    			// Read before the unlock below, so it tells whether this achievement was already
    			// recorded in an earlier pass.
    			boolean had = GameSession.getGame().getCollection().isUnlocked(name);
    			// Only achievements whose condition holds now are recorded. The loop never takes
    			// an achievement back out of the collection, so one that no longer holds stays
    			// recorded.
    			if(name.isUnlocked())
                {
    				GameSession.getGame().getCollection().unlock(name);

    				/*
                     * Show a popup for this achievement one second later,
                     * if it was not unlocked before.
                     */
    				if(!had)
    	            {
    					// The popup is posted on the menu's view for 1000 ms later, so it appears
    					// after the purchase or sale that caused it has been shown.
    					GameSession.getMenu().postDelayed(new ShowMenuRunnable(name, GameSession.getMenu()), 1000);
    	    		}
    			}
    		}
            RightsHolder holder = rewards;
    	}
    }

    /**
     * Reads the server game time once, so every tank is brought up to the same instant. Null slots
     * in the tank list are skipped.
     */
    public static void updateAquariums()
    {
        long time = ServerClock.getGameTime();
        for(Aquarium tank : game.getAquariums())
        {
            if(tank != null)
            {
                tank.update(time);
            }
        }
    }

    private static NoOpHelper logger;
    /**
     * Iterates over an array copy, so a component that unregisters itself from inside dispose does
     * not break the loop. Registrations are kept, and an exception from one component stops the
     * loop, unlike destroyComponents.
     */
    public static void disposeComponents()
    {
        SessionComponent components[] = GameSession.components.toArray(new SessionComponent[0]);
        for(SessionComponent listener : components )
        {
            listener.dispose();
        }
    }
    
    /**
     * Each destroy call has its own try, so one component that throws does not keep the rest from
     * being destroyed. The set is emptied afterwards, so no component outlives the session.
     */
    public static void destroyComponents()
    {
        SessionComponent components[] = GameSession.components.toArray(new SessionComponent[0]);
        for(SessionComponent listener : components )
        {
            try
            {
                listener.destroy();
            }
            catch(Throwable e) { }
        }
        GameSession.components.clear();
    }
    

	/**
	 * The store label taken from the factory in start; while it is null or empty the default name
	 * from resources is used.
	 */
	private static String prefsName;
    
    /**
     * Mode 0 is private mode. Before start, or when the factory label is empty, this falls back to
     * the resource default name.
     */
    public static SharedPreferences getPrefs(Context target)
    {
    	if(Strings.isEmpty(prefsName))
    	{
    		return target.getSharedPreferences(target.getResources().getString(StringIds.defaultPrefsName), 0);
    	}
    	else
    	{
    		return target.getSharedPreferences(prefsName, 0);
    	}
    }
    
    
    
    /**
     * Dialogs shown through trackDialog. dismissDialogs closes them all when the session is
     * destroyed.
     */
    private static HashSet<DialogInterface> dialogs = new HashSet<DialogInterface>();
    public static void startGoogleCommunication()
    {
    }

    public static void tryDeviceGoogle()
    {
    }

    public static void onPause()
    {
    }

    public static void onResume()
    {
    }

    public static void updateActiveState()
    {
    }

    public static void onFoodUsed()
    {
    }

    /**
     * Keeps the live game time as the last known one, then drops the time sync, so a save made
     * now holds the live time and the next resume asks the server again.
     */
    public static void clearPending()
    {
        // After destroy the game state is null, so the time is stored only while the session is
        // running. The clock is disabled either way.
        if(!stopped)
        {
            game.setLastKnownTime(ServerClock.getGameTime());
        }
        ServerClock.disable();
    }

    /**
     * Brings the tanks up to the game time and refreshes the scene.
     */
    public static void reload()
    {
        updateAquariums();
        // The renderer is null before start and after destroy, so this needs a live session.
        renderer.refresh();
    }

    /**
     * Brings every part back as after a load (the menu also brings the tanks up to the game time),
     * and the scene starts again from the scroll origin.
     */
    public static void reloadAll()
    {
        resetState();
        renderer.start();
    }
    
    /**
     * Dialogs added here stay in the set until untrackDialog removes them or dismissDialogs clears
     * it.
     */
    public static void trackDialog(DialogInterface dialog)
    {
        dialogs.add(dialog);
    }
    
    public static void untrackDialog(DialogInterface dialog)
    {
        dialogs.remove(dialog);
    }
    
    public static void dismissDialogs()
    {
        // Works on an array copy, and each dismiss has its own try. A dialog whose window is
        // already gone can throw, and that must not stop the others from closing.
        DialogInterface dialogs[] = GameSession.dialogs.toArray(new DialogInterface[0]);
        for(DialogInterface dialog : dialogs)
        {
            try
            {
            	dialog.dismiss();
            }
            catch(Throwable e) { }
        }
        GameSession.dialogs.clear();
    }
    
    public static boolean isLoading()
    {
        return loading;
    }
    
    /**
     * Loads the user settings before the game state, menu and the service parts, in the order
     * shown. isLoading reports true for the whole duration, so code the parts call back into can
     * tell a load from live play.
     */
    public static void loadState(final SharedPreferences state)
    {

        loading = true;
        
        inventory.load(state);
        
        GameSession.getGame().load(state);
        menu.load(state);
        progressStore.load(state);
        
        achievements.load(state);
        
        rewards.load(state);
        
        tasks.load(state);
        
        statistics.load(state);
        
        loading = false;
    }

    /**
     * Returns each part to its initial state in the same order as loadState, with the user
     * settings first.
     */
    public static void resetState()
    {
        inventory.reset();
        game.reset();
        menu.reset();
        progressStore.reset();
        achievements.reset();
        rewards.reset();
        tasks.reset();
        statistics.reset();
    }
    
    /**
     * Incremented by every start. destroy only acts when it is given the number the latest start
     * returned.
     */
    private static int startCount = 0;

    
    public static SoundBackend getTasks() {
		return tasks;
	}

    public static AdProvider getAchievements()
    {
        return achievements;
    }

    public static OfferwallListener getStatistics()
    {
        return statistics;
    }

    public static RightsHolder getTutorial()
    {
        return rewards;
    }

	/**
	 * Takes the current activity, the game state and the factory that supplies the
	 * variant-specific services. It returns the new start count, which the caller must hand to
	 * destroy later.
	 */
	public static int start(Activity context, GameState game, StoreVariant factory)
    {
    	// Counting first means the value returned at the end identifies this start, so a destroy
    	// left over from an earlier start is ignored.
    	startCount++;
    	DefaultStrings.signatureHash = factory.getSignatureHash();
    	DefaultStrings.backupSignatureHash = factory.getBackupSignatureHash();
    	gameVersion = 20;
    	
    	logger = factory.createExtras();
    	
    	// Set before anything reads preferences, so getPrefs uses the variant's file name from now
    	// on.
    	prefsName = factory.getStoreLabel(context);
    	
    	flags = factory.createConfig();

    	launched = true;
    	
    	loading = false;
        
        buildFlavor = factory.getStoreUrl();
        buildChannel = factory.getAlternateStoreUrl();
        companionPackage = factory.getAlternatePackageName();

        // The activity and the game come first because the GameEnvironment built next, and the
        // parts after it, are given this activity.
        GameSession.activity = context;
        
        GameSession.game = game;
        GameSession.context = new GameEnvironment(false, GameSession.activity, factory);
        renderer = new SceneRenderer();

        
        scoring = new AnalyticsTracker();
        
        // A fresh pool for each start; the preference commits in this start and in saveState run
        // on it.
        executor = Executors.newCachedThreadPool();
        tasks = factory.createRewardProvider();

        wallet = new SoundManager();
        
        assets = factory.createDataPersister();
        
        progressStore = factory.getPaymentProvider();
        inventory = new UserSettings();
        
        achievements = factory.getAnalyticsTracker();
        statistics = factory.getScoreService();

        settings = factory.createMenuItem();
        
        started = true;
        orientationEnabled = true;
        initialized = true;
        
        paused = false;
        resumed = false;
        
        liveWallpaperClass = factory.getWallpaperServiceName();

        errorCount = 0;
        
        // Clearing stopped here allows clearPending, clearSessionPreferences and destroy to act
        // again.
        stopped = false;
        
        rewards = factory.getAdsProvider();
        
        // stopped was set to false just above, so this block always runs.
        if(!stopped)
        {
            // "sbne" is set on every start; finding it already set means the previous start crashed
            SharedPreferences prefs = activity.getSharedPreferences(GameSession.context.getResources().getString(StringIds.sessionPrefsName), 0);
            // With no stored value the default false is used, so a first install never counts as a
            // crash.
            crashedLastStart = prefs.getBoolean("sbne", false);
        	String message = "recording crash indicator, crash last start: " + crashedLastStart;
            boolean crashed = crashedLastStart;
        	
            Editor editor = prefs.edit();
            // The flag is written as true for this run and committed on the executor.
            // clearSessionPreferences wipes the whole file. Example: a run that starts and then
            // has the file cleared leaves no flag, so the next start reads false. A run that dies
            // before the clear leaves true, and the next start reports a crash.
            editor.putBoolean("sbne", true);
            getExecutor().execute(new CommitEditorTask(editor));
        }
        return startCount;
    }

    private static boolean launched;

    private static String companionPackage;
    
	private static boolean initialized;
    private static boolean started;
    private static boolean orientationEnabled;

    /**
     * Checks the install state of the companion app. When the game was waiting for the install and
     * the app is now present, it grants 200 cowries, marks the state finished, posts the reward
     * popup 100 ms later and returns true. When the offer was never shown and the app is already
     * present, the state is marked finished without a reward. Every other case returns false and
     * changes nothing.
     */
    public static boolean checkCompanionInstall()
    {
        String message = "FF2 state: " + game.getSfxFormat().name();
        if(game.getSfxFormat() == InstallState.waitingForInstall)
        {
            if(isCompanionInstalled())
            {
                grantCurrency(new Price(200, CurrencyType.COWRY));
                game.setSfxFormat(InstallState.finished);
                menu.postDelayed(new ShowCompanionRewardRunnable(), 100);
                return true;
            }
        }
        else if(game.getSfxFormat() == InstallState.noShownYet && isCompanionInstalled())
        {
            game.setSfxFormat(InstallState.finished);
        }
        return false;
    }

    /**
     * The message is formatted with the same 200 that checkCompanionInstall grants. Any failure,
     * for example an activity that is no longer usable, is dropped, and the dialog is tracked so
     * destroy can close it.
     */
    static void showCompanionRewardDialog()
    {
        try
        {
            trackDialog(new AlertDialog.Builder(activity)
                    .setMessage(context.getResources().getString(StringIds.companionRewardMessage, 200))
                    .setTitle(context.getResources().getString(StringIds.companionTitle))
                    .setIcon(Drawables.icon)
                    .setPositiveButton(StringIds.ok, new CloseDialogClickListener()).show());
        }
        catch(Throwable e) { }
    }

    /**
     * A non-null launch intent means the companion package is installed and has a launcher entry.
     * Any throw, such as one caused by a null package name, counts as not installed.
     */
    private static boolean isCompanionInstalled()
    {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = null;
        try
        {
            intent = packageManager.getLaunchIntentForPackage(companionPackage);
        }
        catch(Throwable e) { }
        return intent != null;
    }

    /**
     * Clears the whole session preference file, including the crash flag that start sets. It does
     * nothing after destroy, and the commit runs on the executor.
     */
    @SuppressLint("CommitPrefEdits")
    public static void clearSessionPreferences()
    {
        if(!stopped)
        {
            Editor editor = activity.getSharedPreferences(context.getResources().getString(StringIds.sessionPrefsName), 0).edit();
            editor.clear();
            executor.execute(new CommitEditorJob(editor));
        }
    }
    
    public static boolean isStopped()
    {
        return stopped;
    }
    
    /**
     * gameSession must be the value the matching start returned; a token from an older start, or a
     * call after destroy, skips the teardown. The content is switched to a blank layout first. The
     * renderer's lock is then held while the parts are released and every field is nulled, so the
     * render side never sees a half-torn-down session. The billing, ads and analytics parts are
     * released before the components and dialogs. System.gc runs in every case.
     */
    public static void destroy(int gameSession)
    {
        if(!stopped && startCount == gameSession)
        {
            GameSession.getActivity().setContentView(LayoutIds.blank);
            Lock lock = null;
            if(renderer != null)
            {
                lock = renderer.getLock();
                lock.lock();
            }

            try
            {
                // Set inside the lock and before the releases, so any check of isStopped made
                // during the teardown already sees the session as stopped.
                stopped = true;
                
                if(menu != null)
                {
                    menu.removeTimers();
                }
                
                if(progressStore != null)
                {
                    progressStore.release();
                }
                
                if(achievements != null)
                {
                    achievements.release();
                }
                
                if(scoring != null)
                {
                    scoring.shutdown();
                }
                
                destroyComponents();
                dismissDialogs();

                GameSession.activity = null;
                context = null;
                renderer = null;
                executor = null;
                wallet = null;
                assets = null;
                progressStore = null;
                scoring = null;
                inventory = null;
                achievements = null;
                statistics = null;
                rewards = null;
                tasks = null;
                
                game = null;
                menu = null;
            }
            finally
            {
                if(lock != null)
                {
                    lock.unlock();
                }
            }
        }
        System.gc();
    }

    /**
     * Mode 1 requests portrait, mode 2 landscape, and any other value -1, which leaves the
     * orientation to the system. The display rotations 0 and 1 are treated as normal, and the
     * others as reversed. From API 9 on, a reversed rotation switches to the reverse constants 9
     * and 8. Example: mode 1 at rotation 2 on API 9 or newer requests 9, reverse portrait. The
     * environment is refreshed even when orientation control is off.
     */
    public static void setOrientation(int mode)
    {
        int landscape = 0;
        int portrait = 1;
        context.refresh();
        Activity activity = GameSession.activity;
        if(orientationEnabled)
        {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            boolean reversed = rotation != 0 && rotation != 1;
            // reversed orientations are only available from API 9
            if(Build.VERSION.SDK_INT > 8 && reversed)
            {
                portrait = 9;
                landscape = 8;
            }
            switch(mode)
            {
                case 1:
                    activity.setRequestedOrientation(portrait);
                    break;
                case 2:
                    activity.setRequestedOrientation(landscape);
                    break;
                default:
                    activity.setRequestedOrientation(-1);
                    break;
            }
        }
    }

    /**
     * Asks the input method to show its keyboard for the given view with no extra flags; the view
     * normally needs focus for this to take effect.
     */
    public static void showKeyboard(final View view)
    {
        InputMethodManager keyboard = (InputMethodManager)GameSession.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        keyboard.showSoftInput(view, 0);
    }
    
    /**
     * Does nothing when there is no activity. If the first toast throws, one identical attempt
     * follows, and a second failure is dropped.
     */
    public static void showToast()
    {
        Activity activity = GameSession.activity;
        if(activity != null)
        {
            try
            {
                Toast toast = Toast.makeText(activity, StringIds.toastText, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            catch(Throwable e) 
            {
                try
                {
                    Toast toast = Toast.makeText(activity, StringIds.toastText, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                catch(Throwable e2){ }
            }
        }
    }

    /**
     * The fish leaves the source tank before it joins the target, and its rendering is stopped
     * only after the move.
     */
    public static void moveItem(Aquarium tank, Aquarium toTank, Fish item)
    {
        tank.removeFish(item);
        toTank.addFish(item);
        item.stopRendering();
    }
    
    /**
     * Buys a new fish of the given type. The base price is charged first, and charging does no
     * balance check of its own. The fish is then added to the tank, and its kind's bought counter
     * and the progress by the type's capacity are raised before the milestone check, so
     * achievements see the new counts. It plays the cash and splash sounds and returns the new
     * fish.
     */
    public static Fish addItem(Aquarium tank, FishType itemType)
    {
        chargeCurrency(itemType.getBasePrice());
        
        Fish cage = new Fish(tank, context, itemType, null, false);

        tank.addFish(cage);

        getGame().getCollection().incrementFishBought(itemType.getKind());
        itemType.getKind();
        scoring.trackFishBought();
        AdProvider provider = achievements;

        GameSession.getGame().addProgress(itemType.getCapacity());

        GameSession.refreshMilestones();
        
        wallet.playSound(SoundEffect.CASH);
        wallet.playSound(SoundEffect.SPLASH);
        
        return cage;
    }

    /**
     * Creates a second fish of the same type with the constructor flag true, adds it to the tank
     * and charges the type's premium price. Both the given fish and the mate the tank finds for
     * it, if there is one, are marked fed. The caught counter and the progress by the capacity
     * limit are raised before the milestone check, and the new fish is returned.
     */
    public static Fish attachItem(Aquarium tank, Fish item)
    {

        
        Fish cage = new Fish(tank, context, item.getType(), null, true);

        tank.addFish(cage);

        chargeCurrency(item.getType().getPremiumPrice());
        
        
        item.markFed();
        Fish secondItem = tank.findMate(item);
        if(secondItem != null)
        {
        	secondItem.markFed();
        }
        
        
        getGame().getCollection().incrementFishCaught(item.getType().getKind());
        GameSession.getGame().addProgress(item.getType().getCapacityLimit());
        GameSession.refreshMilestones();
        
        return cage;
    }

    
    /**
     * Moves a decoration to another tank and keeps its x position inside the target's bounds. A
     * value past an edge is pulled to half of that edge's offset. Example: a right offset of 10
     * and x of 12 give x 5. y and z are kept, and the position is written back through
     * setPosition.
     */
    public static void clampDrag(Aquarium base, Aquarium toBase, FishState item)
    {

        base.removeDecor(item);
        toBase.addDecor(item);
        
        float oldRot[] = item.getModel().getPosition();

        if(oldRot[0] > GlUtils.getRightOffset(toBase.getSize()))
        {
            oldRot[0] = GlUtils.getRightOffset(toBase.getSize()) / 2.0f;
        }
        if(oldRot[0] < GlUtils.getLeftOffset(toBase.getSize()))
        {
            oldRot[0] = GlUtils.getLeftOffset(toBase.getSize()) / 2.0f;
        }
        
        item.getModel().setPosition(oldRot[0], oldRot[1], oldRot[2]);
        GameSession.refreshMilestones();
    }
    
    /**
     * Sells a decoration: it grants the sell price, removes the item, counts the sale and clears
     * the selection. A null item, or one without a species, does nothing.
     */
    public static void endGesture(Aquarium base, FishState item)
    {
        if(item != null && item.getSpecies() != null)
        {
            grantCurrency(item.getSpecies().getSellPrice());

            base.removeDecor(item);

            getGame().getCollection().incrementDecorationSold(item.getSpecies().getKind());
            
            getGame().setSelectedDecoration(null);

            wallet.playSound(SoundEffect.CASH);
            
        }
    }


    /**
     * Sells a fish for its price and counts the sale by kind. Progress grows by the mood delta
     * only when the fish is not unhappy.
     */
    public static void removeItem(Aquarium tank, Fish decor)
    {
        grantCurrency(decor.getPrice());

        tank.removeFish(decor);
        
        getGame().getCollection().incrementFishSold(decor.getType().getKind());


        if(!decor.isUnhappy())
        {
        	GameSession.getGame().addProgress(decor.getMoodDelta());
        }

        wallet.playSound(SoundEffect.CASH);
    }
    
    /**
     * setFlags takes a value and a mask, so passing 0 with the keep-screen-on mask clears only
     * that bit and leaves the other window flags alone.
     */
    public static void setKeepScreenOn(boolean screenOn)
    {
    	if(screenOn)
    	{
    		GameSession.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	}
    	else
    	{
    		GameSession.getActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	}
    }
    
    /**
     * Buys a decoration. The price is charged first with no balance check, then a new instance is
     * added to the tank and counted before the milestone check runs.
     */
    public static void applyAction(Aquarium tank, FishSpecies shopDecor)
    {
        chargeCurrency(shopDecor.getPrice());
        FishState instance = new FishState(tank, shopDecor, context);
        tank.addDecor(instance);
        
        getGame().getCollection().incrementDecorationBought(shopDecor.getKind());
        shopDecor.getKind();
        scoring.trackDecorationBought();
        AdProvider provider = achievements;
        GameSession.refreshMilestones();
        
        
        wallet.playSound(SoundEffect.CASH);
        
    }

    /**
     * True when the current wallet covers the tier's price in that price's currency.
     */
    public static boolean hasReward(TankTier tier)
    {
        return getGame().currentWallet().covers(tier.getPrice());
    }
    
    /**
     * A coin price stores the coin total plus the amount through setSelectedDecorationIndex, and a
     * cowry price stores the cowry total plus the amount through setCoinsLevel. Example: 100 coins
     * and a 30-coin price give 130. Price.none changes nothing.
     */
    public static void grantCurrency(Price decorPrice)
    {
        Price price = decorPrice;
        if(price != Price.none)
        {
            if(price.getCurrency() == CurrencyType.COIN)
            {
                getGame().setSelectedDecorationIndex(getGame().currentWallet().getCoins().getAmount() + price.getAmount());
            }
            if(price.getCurrency() == CurrencyType.COWRY)
            {
                getGame().setCoinsLevel(getGame().currentWallet().getCowries().getAmount() + price.getAmount());
            }
            if(price.getAmount() != 0)
            {
                getGame().currentWallet().getCoins().getAmount();
                getGame().currentWallet().getCowries().getAmount();
            }
        }
    }

    /**
     * Mirror of grantCurrency that subtracts: 100 coins and a 30-coin price leave 70. Nothing here
     * keeps the total from going below zero.
     */
    public static void chargeCurrency(Price shopDecor)
    {
        Price price = shopDecor;
        if(price != Price.none)
        {
            if(price.getCurrency() == CurrencyType.COIN)
            {
                getGame().setSelectedDecorationIndex(getGame().currentWallet().getCoins().getAmount() - price.getAmount());
            }
            if(price.getCurrency() == CurrencyType.COWRY)
            {
                getGame().setCoinsLevel(getGame().currentWallet().getCowries().getAmount() - price.getAmount());
            }
            if(price.getAmount() != 0)
            {
                getGame().currentWallet().getCoins().getAmount();
                getGame().currentWallet().getCowries().getAmount();
            }
        }
    }

	


	/**
	 * Above API 15 the change-live-wallpaper action is used with the variant's wallpaper service
	 * preselected. Older systems get the generic chooser action instead. If starting the activity
	 * throws, for example because no app handles the intent, an error dialog is shown and tracked.
	 */
	public static void openWallpaperChooser() 
	{
    	try
        {
            Intent intent = new Intent();
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
            {
                intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(GameSession.getActivity().getApplication().getPackageName(), liveWallpaperClass));
            }
            else
            {
                intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
            }
            GameSession.getActivity().startActivity(intent);
        }
        catch(Throwable e)
        {
        	AlertDialog.Builder builder = new AlertDialog.Builder(GameSession.activity);
            builder.setMessage(StringIds.wallpaperErrorMessage).setTitle(StringIds.wallpaperErrorTitle).setPositiveButton(StringIds.ok, new CloseDialogClickListener()).setOnCancelListener(new CloseDialogCancelListener());
            trackDialog(builder.show());	
        }
	}

	/**
	 * The listener is called with a null view, so any listener set here must not rely on that
	 * argument.
	 */
	public static void triggerBack() 
	{
		if(backListener != null)
		{
			backListener.onClick(null);
		}
	}

	public static void setBackListener(View.OnClickListener listener) 
	{
		backListener = listener;
	}

    /**
     * Renames the selected aquarium to the given text, so a tank must be selected.
     */
    public static void logEvent(String text) 
    {
        NoOpHelper helper = logger;
        getSelectedAquarium().setName(text);
    }

    private static Aquarium getSelectedAquarium() {
        return getGame().getSelectedAquarium();
    }

    /**
     * Charges the tank price, then names the new tank from the count it will have. Example: with
     * two tanks, the name is formatted from 3, and analytics then records a size of 3. The
     * milestone check runs after the tank is in the list.
     */
    public static Aquarium buyAquarium()
    {
        chargeCurrency(Aquarium.getBuyPrice(context));

        String name = TextFormatter.formatCountText((GameSession.getGame().getAquariums().size() + 1));

        Aquarium tank = new Aquarium(name, context);

        getGame().getAquariums().add(tank);
        
        GameSession.refreshMilestones();
        
        getWallet().playSound(SoundEffect.CASH);

        TankBuyAction action = TankBuyAction.BUY;
        
        scoring.trackTank(getGame().getAquariums().size());
        
        
        return tank;
    }
    
    private static String liveWallpaperClass;

    /**
     * Sets the fish's name to the text.
     */
    public static void setItemLabel(Fish cage, String text)
    {
        NoOpHelper helper = logger;
        cage.setName(text);
    }

    /**
     * Sets the fish's name to the text.
     */
    public static void setItemName(Fish cage, String text)
    {
        NoOpHelper helper = logger;
        cage.setName(text);
    }

    /**
     * Sets the fish's name to the text.
     */
    public static void setItemTag(Fish cage, String text)
    {
        NoOpHelper helper = logger;
        cage.setName(text);
    }

    public static GameState getGame()
    {
        return GameSession.game;
    }

    public static AccountPicker getAssets()
    {
        return assets;
    }

	/**
	 * Offers the companion app for the same 200 cowries that checkCompanionInstall grants. The
	 * positive button opens the store link, the neutral one does nothing, and the negative one's
	 * listener is given onChecked. Any failure to build or show the dialog is dropped, and a shown
	 * dialog is tracked.
	 */
	public static void showPurchaseDialog(Runnable onChecked) 
	{
        try
        {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(GameSession.getActivity());
            alertDialog.setMessage(context.getResources().getString(StringIds.companionOfferMessage, 200));
            alertDialog.setTitle(context.getResources().getString(StringIds.companionTitle));
            alertDialog.setIcon(Drawables.icon);
            alertDialog.setPositiveButton(StringIds.companionPositive, new OpenStoreLinkClickListener());
            alertDialog.setNeutralButton(StringIds.companionNeutral, new NoOpClickListener());
            alertDialog.setNegativeButton(StringIds.companionNegative, new FinishDialogClickListener(onChecked));
            alertDialog.setOnCancelListener(new DismissCancelListener());
            trackDialog(alertDialog.show());
        }
        catch(Throwable e) { }
	}

	/**
	 * With errorCount above 0, the counted title is used and the message is formatted with the
	 * count; for example 3 is put into the counted message. Otherwise the plain title and message
	 * are used. The negative button's listener gets retry, and failures are dropped.
	 */
	public static void showRetryDialog(Runnable retry) 
	{
        try
        {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(GameSession.getActivity());
            if(GameSession.errorCount > 0)
            {
                alertDialog.setMessage(String.format(context.getResources().getString(StringIds.retryCountMessage), GameSession.errorCount));
            }
            else
            {
                alertDialog.setMessage(context.getResources().getString(StringIds.retryMessage));
            }
            alertDialog.setTitle(context.getResources().getString(GameSession.errorCount > 0 ? StringIds.retryCountTitle : StringIds.retryTitle));
            alertDialog.setIcon(Drawables.icon);
            alertDialog.setPositiveButton(StringIds.retryPositive, new OpenLinkWithFallbackListener());
            alertDialog.setNeutralButton(StringIds.retryNeutral, new DismissListener());
            alertDialog.setNegativeButton(StringIds.retryNegative, new HandlerDismissListener(retry));
            alertDialog.setOnCancelListener(new CancelNoOpListener());

            trackDialog(alertDialog.show());
        }
        catch(Throwable e) { }
	}
	
	/**
	 * Does nothing for a null view. The fullscreen window flag is always set, and on API 11 and
	 * newer the low-profile flag is set as well; the two branches request the same flag. On API 11
	 * and newer a listener is also registered with the view, the API 14 result and the window, so
	 * it can react when the system bars change.
	 */
	@TargetApi(14)
	public static void enableImmersiveMode(View view)
    {
    	if(view != null)
    	{
    		boolean extra1 = Build.VERSION.SDK_INT >= 14;
    		boolean extra2 = Build.VERSION.SDK_INT >= 11;
    		
    		Window window = GameSession.getActivity().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		if(extra1)
        	{
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        	}
    		else if(extra2)
    		{
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    		}
    		
    		if(extra2)
    		{
                window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(view, extra1, window));
    		}
    	}
    }
}
