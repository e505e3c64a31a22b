/*
 * Bridges the Android activity lifecycle to the static GameSession. readState builds the game
 * through initializeGame. That method installs a crash relay, starts a new session, sets the
 * layout and menu, attaches game-state callbacks and then loads saved state. writeState pauses the
 * surface, releases sound, commits state and, on a partial release, tears down components and
 * dialogs. onResumed rebuilds a stopped session and resumes rendering only when the orientation
 * check passes. onDestroyed ends the session and restores the previous crash handler.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;

import com.crittercism.app.Crittercism;
import com.ralmeto.android.androidutilities.infrastructure.ActivityStateHandler;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.ads.AdProvider;
import com.ralmeto.android.fishfarm.ads2.OfferwallListener;
import com.ralmeto.android.fishfarm.network.ServerTimeSync;
import com.ralmeto.android.fishfarm.opengl.SceneRenderer;
import com.ralmeto.android.fishfarm.sound.SoundManager;
import com.ralmeto.android.fishfarm.state.GameState;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

public final class MainActivityAbstraction extends ActivityStateHandler {
	
	/**
	 * Default handler saved before initializeGame installs the relay; UncaughtExceptionRelay reads
	 * it to delegate, and onDestroyed puts it back.
	 */
	Thread.UncaughtExceptionHandler defaultExceptionHandler;
	StoreVariant gameCallbacks;
	/**
	 * Id returned by GameSession.start and handed to GameSession.destroy, both before a new
	 * session starts and in onDestroyed; it is 0 before the first start.
	 */
	private int sessionId; 
	
	protected MainActivityAbstraction(Activity activity, StoreVariant gameCallbacks)
	{
		super(activity);
		this.gameCallbacks = gameCallbacks;
	}
	
	
	/**
	 * refreshPreferences is false when called from readState and true when onResumed rebuilds a
	 * stopped session; it only decides whether window features are requested.
	 */
	private void initializeGame(SharedPreferences prefs, boolean refreshPreferences)
	{
		SharedPreferences preferences = prefs;
		
		long startTime = System.currentTimeMillis();
		
		// Save the current default before replacing it, so the relay can delegate to it and
		// onDestroyed can restore it.
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionRelay(this));
		
        System.gc();	
		
		// Any Throwable from crash-reporter setup is swallowed, so game startup continues without
		// it.
		try{
			Crittercism.a(getActivity().getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");
			
			JSONObject crittercismConf = new JSONObject();
		    crittercismConf.put("app_version", this.gameCallbacks.getStoreId());
		    
		    Crittercism.a(crittercismConf);
		    
	    } catch(Throwable exc)
	    {
		    
	    }

		gameCallbacks.initServices();

		// Ends the session this instance started earlier before starting a fresh one on a new
		// GameState; the returned id is kept for the next destroy.
		GameSession.destroy(this.sessionId);
		this.sessionId = GameSession.start(getActivity(), new GameState(), gameCallbacks);
		
		// Android accepts requestWindowFeature only before content is set, so the rebuild path
		// from onResumed skips the title and fullscreen setup.
		if (!refreshPreferences)
		{	
			getActivity().requestWindowFeature(Window.FEATURE_NO_TITLE);
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		GameSession.setKeepScreenOn(GameSession.getGame().isShowCoinsSummaryEnabled());
			
		getActivity();
		
		getActivity().setContentView(LayoutIds.gameLayout);
		
		getActivity();
		
		// The menu must be stored in the session before the callbacks below are attached, because
		// the forwarding listeners look it up through GameSession.getMenu() whenever they run.
		GameSession.setMenu((GameMenu) getActivity().findViewById(ViewIds.gameMenu));
		GameSession.unregisterComponent(GameSession.getMenu());
		
		GameSession.getGame().setAppearanceModeTask(new BackgroundToggleListener(this));
		GameSession.getGame().getMenuState().setScreenListener(new TransactionListener(this));
		GameSession.getGame().getMenuState().setInfoPanelsListener(new ShowInfoPanelsCallback(this));
		GameSession.getGame().setSpeciesListener(new SelectTankAction(this));
		GameSession.getGame().setAquariumListener(new ForwardItemListener(this));
		GameSession.getGame().setSelectedAquariumTask(new UpdateTankIconAction(this));
		GameSession.getGame().setCoinsLevelTask(new UpdateCategoryIconAction(this));
		GameSession.getGame().setFeedListener(new ShowTankAction(this));
		GameSession.getGame().setCashListener(new ObjectAddedListener(this));
		GameSession.getGame().setLevelListener(new MenuOpenedListener(this));
		GameSession.getGame().setMoodListener(new ObjectRemovedListener(this));
		GameSession.getGame().setTimeListener(new ObjectUpdatedListener(this));
		GameSession.getGame().getUpgrades().setListener(new ActionFinishedListener(this));
		GameSession.getGame().setSelectedFishTask(new GameMenuActionMListener(this));
		GameSession.getGame().setSoundEffectsTask(new GameMenuActionUListener(this));
		GameSession.getGame().setTutorialTask(new GameMenuActionPListener(this));
		GameSession.getGame().setSocialTask(new GameMenuActionQListener(this));
		GameSession.getGame().setSendRecordUpdatesTask(new GameMenuActionRListener(this));
		GameSession.getGame().setSfxFormatTask(new GameMenuActionSListener(this));
		GameSession.getGame().setFullNotificationsTask(new GameMenuActionTListener(this));
		GameSession.getGame().setMusicTask(new GameMenuActionVListener(this));
		GameSession.getGame().setLevelChangeTask(new ClickListenerF(this));
		GameSession.getGame().setProgressTask(new ClickListenerG(this));
		GameSession.getGame().setAquariumChangedTask(new ClickListenerH(this));
		GameSession.getGame().setDecorationChangedTask(new ClickListenerI(this));
		GameSession.getGame().setVolumeTask(new RefreshContentAction(this));
		GameSession.getGame().setShowCoinsSummaryTask(new RefreshLayoutAction(this));
		GameSession.getGame().setFreeSlotOffsetTask(new RefreshMenuAction(this));

		// Runs only after all callbacks are attached to the new game state.
		GameSession.getMenu().refreshAll();

		// When the stored preferences fail the signature check, currency values and the free slot
		// offset are reset and a non-cancelable dialog is shown, all before loadState reads the
		// preferences.
		if (!PrefsScrambler.isSignatureValid(preferences))
		{	
			GameState.resetCurrencyPrefs(preferences.edit());
			
			GameState.resetFreeSlotOffset(preferences.edit());
			
			GameSession.trackDialog(
					new AlertDialog.Builder(GameSession.getActivityContext()).setMessage(StringIds.dialogMessage)
					.setTitle(StringIds.dialogTitle).setCancelable(false)
					.setPositiveButton(StringIds.positiveButton, new DismissDialogClickListener(this))
					.setOnCancelListener(new DismissDialogCancelListener(this))
					.show());
		}
		
		long createTime = System.currentTimeMillis() - startTime; 
		new StringBuilder("create time 1 in ms: ").append(createTime).toString(); 
		
		startTime = System.currentTimeMillis();

		// Saved state is loaded last, once the menu and all listeners are in place.
		GameSession.loadState(preferences);
		
		long createTime2 = System.currentTimeMillis() - startTime;
		new StringBuilder("create 2 time in ms: ").append(createTime2).toString();
	}
	
	@Override
	protected final void writeState(SharedPreferences.Editor editor, boolean partial) {

		// Pending work is cleared first, even when the session is already stopped.
		GameSession.clearPending();
		
		new StringBuilder ("MainActivityAbstraction _release called with parameter ").append(partial).toString();

		// For a stopped session the whole release below is skipped.
		if (!GameSession.isStopped())
		{
			// The services are read once up front, and each one used is null-checked first.
			SceneRenderer renderer = GameSession.getRenderer();
			SoundManager wallet = GameSession.getWallet();	
			GameSession.getProgressStore();
			AdProvider achievements = GameSession.getAchievements();
			OfferwallListener statistics = GameSession.getStatistics();

			if (renderer != null)
				renderer.getSurfaceView().onPause();
			if (wallet != null)
				wallet.release();
			
			// The flag is inverted for commitState: a partial release commits with false, a full
			// one with true.
			if (partial)
			{
			    GameSession.commitState(new PreferencesEditorWrapper(editor), false);
			}
			else 
			{
			    GameSession.commitState(new PreferencesEditorWrapper(editor), true);
			}
			
			// The session is marked inactive only after its state has been committed.
			GameSession.setActive(false);
				
			if (achievements != null)
				achievements.onResume();
				
			if (statistics != null)
				statistics.onPause();
			
			// Only a partial release destroys components and dismisses dialogs; a full release
			// leaves them in place.
			if (partial)
			{
				GameSession.destroyComponents();
				GameSession.dismissDialogs();
			}
		}
			
		new StringBuilder ("MainActivityAbstraction end of _release called with parameter ").append(partial).toString();
	}
		
	@Override
	protected final void readState(SharedPreferences preferences) {

		initializeGame(preferences, false);
	}
	
	@Override
	protected final void onResumed()
	{
		// re-create the game if the session has been stopped
		if (GameSession.isStopped())
		{
			// true keeps initializeGame from requesting window features again, since a content
			// view already exists.
			initializeGame(GameSession.getPrefs(getActivity()), true);
		}
		
		GameState gameState = GameSession.getGame(); 
		
		GameSession.getGameContext().prepare();
		
		// The paused flag takes the result of the orientation check; the same check decides below
		// whether play resumes.
		gameState.setPaused(OrientationOptions.isOrientationMatching());
        
 		// Paused here and resumed only in the matching branch, so with a non-matching orientation
 		// the renderer stays paused.
 		GameSession.getRenderer().pause();
		
		// If the time sync cannot be scheduled, the RejectedExecutionException is dropped and
		// resuming goes on.
		try {
			new ServerTimeSync().execute();
		} catch (final RejectedExecutionException e) { 
		}

		// The surface view is resumed in both cases, matching the onPause in writeState.
		GameSession.getRenderer().getSurfaceView().onResume();
		
		GameSession.reloadAll();
		
		GameSession.getGameContext().prepare();
		
		// Only with a matching orientation are achievements, statistics points and progress
		// loaded, the session marked active and rendering resumed; otherwise pending work is just
		// cleared.
		if (OrientationOptions.isOrientationMatching())
		{
			GameSession.getAchievements().load();
		     
		     GameSession.getStatistics();
		     
		     GameSession.getStatistics().refreshPoints();
		     
			GameSession.setActive(true);
			
			GameSession.getProgressStore().load();

			GameSession.getRenderer().resume();

			GameSession.disposeComponents();
		}
		else
		{	
	        GameSession.clearPending();
		}
	}

    @Override
    protected final void onDestroyed()
    {
    	    // A clean end clears the crash flag, then ends the session this instance owns and
    	    // restores the saved handler.
    	    GameSession.clearSessionPreferences();
    	    GameSession.destroy(this.sessionId);

    	    Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
    	    defaultExceptionHandler = null;
    }
    
    @Override
    public final void onMenuKey()
    {
		// The hardware menu key is handled as a back action.
		GameSession.triggerBack();
    }
}
