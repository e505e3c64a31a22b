/*
 * Gathers what the game's model and rendering code share: a context, catalogs and drawable lists
 * pulled once from a StoreVariant, a Random, a Camera and orientation labels. The sandboxed flag
 * picks one of two sources. In sandboxed mode the constructor itself loads the aquarium, clock
 * state and feed and edit permissions from preferences. Otherwise getStore, getTime and the
 * permission checks ask the live GameSession on every call. The constructor must set context and
 * prefsName before anything reads resources or preferences.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Cycle;
import com.ralmeto.android.fishfarm.FishTypeSorter;
import com.ralmeto.android.fishfarm.Habitat;
import com.ralmeto.android.fishfarm.ResourceIds;
import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.SpeciesProvider;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.model.FishAction;
import com.ralmeto.android.fishfarm.opengl.Camera;
import com.ralmeto.android.fishfarm.state.GameState;

import java.util.List;
import java.util.Random;

public final class GameEnvironment {

	private List<Cycle> tabs;
	private Context context;
	private FishTypeSorter settings;
	private SpeciesProvider gameData;
	private List<Habitat> variants;
	private Random random;
	private Camera renderer;
	private OrientationOptions labels;
	private boolean sandboxed;
	private String prefsName;
	private Aquarium store;
	private boolean feedAllowed;
	private boolean editAllowed;

	public GameEnvironment(boolean demo, Context context, StoreVariant storeVariant) {
		this.sandboxed = demo;
		this.context = context;
		this.settings = storeVariant.createSettings();
		this.gameData = storeVariant.createDataLoader();
		this.variants = storeVariant.getVariants();
		this.tabs = storeVariant.getItems();
		this.random = new Random();
		this.renderer = new Camera();
		// This is built after context is set, because OrientationOptions reads its labels through
		// getResources.
		this.labels = new OrientationOptions(this);

		if (!demo) {
			this.prefsName = storeVariant.getStoreLabel(context);
		} else {
			this.prefsName = storeVariant.getStoreDescription(context);
		}

		if (sandboxed) {
			ServerClock.loadLastKnownTime(this);

			final SharedPreferences wpPrefs = this.context.getSharedPreferences(this.getResources().getString(
					StringIds.wallpaperPreferencesName), Context.MODE_PRIVATE);

			String aqNo = wpPrefs.getString(this.getResources().getString(StringIds.aquariumNumberKey), "0");
			this.store = new Aquarium("", this);
			// This runs after prefsName is set, since getPreferences opens the file named by it. A
			// stored aquarium number that is not an integer makes parseInt throw.
			this.store.loadAquarium(this.getPreferences(), Integer.parseInt(aqNo));

			// Mode strings come from a resource array: entry 1 enables feeding and entry 0 enables
			// editing, compared ignoring case. A missing key defaults to entry 2, which leaves
			// both flags false unless it equals entry 0 or 1.
			this.feedAllowed = getResources().getStringArray(ResourceIds.secondResourceId)[1].equalsIgnoreCase(wpPrefs
					.getString(this.getResources().getString(StringIds.interactionModeKey),
							getResources().getStringArray(ResourceIds.secondResourceId)[2]));
			this.editAllowed = getResources().getStringArray(ResourceIds.secondResourceId)[0].equalsIgnoreCase(wpPrefs
					.getString(this.getResources().getString(StringIds.interactionModeKey),
							getResources().getStringArray(ResourceIds.secondResourceId)[2]));

		}

	}

	public final List<Cycle> getTabs() {
		return this.tabs;
	}

	public final List<Habitat> getVariants() {
		return this.variants;
	}

	public final FishTypeSorter getSettings() {
		return this.settings;
	}

	public final SpeciesProvider getGameData() {
		return this.gameData;
	}

	public final OrientationOptions getOrientationOptions() {
		return this.labels;
	}

	public final Random getRandom() {
		return this.random;
	}

	public final Camera getRenderer() {
		return this.renderer;
	}

	public final boolean isSandboxed() {
		return this.sandboxed;
	}

	public final Aquarium getStore() {
		// Sandboxed mode returns the aquarium loaded in the constructor; otherwise the current
		// game's selected aquarium is read on each call.
		if (sandboxed) {
			return this.store;
		} else {
			return GameSession.getGame().getSelectedAquarium();
		}
	}

	public final Resources getResources() {
		return context == null ? Resources.getSystem() : context.getResources();
	}

	public final Context getAppContext() {
		return this.context;
	}

	/**
	 * Queues the renderer's prepare step on the surface view.
	 */
	public final void prepare() {
		GameSession.getRenderer().prepare();
	}

	/**
	 * Refreshes the scene after a layout or orientation change.
	 */
	public final void refresh() {
		GameSession.getRenderer().start();
	}

	/**
	 * Builds the sound pool and starts loading the samples, so the bubbles can play.
	 */
	public final void startBackgroundMusic() {
		GameSession.getWallet().updateVolumes();
	}

	public final SharedPreferences getPreferences() {
		return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
	}

	public final long getTime() {
		// Sandboxed mode uses ServerClock.nowSeconds, otherwise the game time from ServerClock.
		return sandboxed ? ServerClock.nowSeconds() : ServerClock.getGameTime();
	}

	public final boolean isFeedAllowed() {
		if (sandboxed) {
			return feedAllowed;
		}

		// Outside sandboxed mode, feeding is allowed only while a game exists, the session is not
		// stopped and the appearance mode is FEED. If either of the first two checks fails, the
		// result is false.
		boolean feedMode = false;

		{
			GameState state = GameSession.getGame();

			if (state != null) {

				if (!GameSession.isStopped()) {
					feedMode = (state.getAppearanceMode() == FishAction.FEED);
				}

			}
		}
		return feedMode;
	}

	public final boolean isEditAllowed() {
		if (sandboxed) {
			return editAllowed;
		}

		// Same checks as isFeedAllowed, but for the EDIT_FISH mode.
		boolean feedMode = false;
		{
			GameState state = GameSession.getGame();
			if (state != null) {

				if (!GameSession.isStopped()) {
					feedMode = (state.getAppearanceMode() == FishAction.EDIT_FISH);
				}

			}
		}
		return feedMode;
	}

}
