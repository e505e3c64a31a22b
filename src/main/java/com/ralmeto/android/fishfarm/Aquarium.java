/*
 * Models one aquarium in the game: its size, water type, tank tier, gravel, background, name, and
 * the fish and decorations it holds. Each setter reports a change to a listener taken from
 * GameSession.getGame(), but only when the GameEnvironment is not sandboxed; in sandbox mode
 * purchase and check methods return refusal codes, and load is skipped in favour of loadAquarium.
 * Saving writes scrambled values under keys built from this tank's index in the game's aquarium
 * list, so save and load depend on that index staying the same. Movement helpers use the decor
 * list for collision tests and the fish list for spacing fish apart.
 */
package com.ralmeto.android.fishfarm;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.model.AquariumPurchaseResult;
import com.ralmeto.android.fishfarm.model.BreedResult;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.FishSize;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.PlacementResult;
import com.ralmeto.android.fishfarm.model.PurchaseResult;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.model.SpeciesKind;
import com.ralmeto.android.fishfarm.model.TankTier;
import com.ralmeto.android.fishfarm.model.TransferDialogResult;
import com.ralmeto.android.fishfarm.model.TransferResult;
import com.ralmeto.android.fishfarm.model.UnlockResult;
import com.ralmeto.android.fishfarm.model.WaterTypeChangeResult;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.RenderQueue;
import com.ralmeto.android.fishfarm.opengl.fish.FishSprite;
import com.ralmeto.android.fishfarm.state.GameState;
import com.ralmeto.android.fishfarm.state.callbacks.StateChangeListener;
import com.ralmeto.android.fishfarm.ui.TextFormatter;
import com.ralmeto.android.fishfarm.ui.components.TankBuyAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StatePersistable so the game can save, save defaults and load each aquarium; reset
 * has no work to do here.
 */
public final class Aquarium implements StatePersistable {

	/**
	 * Shared zero-length arrays handed to toArray, which then allocates a new array of the right
	 * size and element type.
	 */
	private static Fish[] emptyFishArray = new Fish[0];
	private static FishState[] emptyDecorArray = new FishState[0];

	/**
	 * Starting values for a new tank are SALT water, SMALL size and STANDARD tier; load and
	 * loadAquarium overwrite them.
	 */
	private Habitat waterType = Habitat.SALT;
	private FishSize size = FishSize.SMALL;
	private List<Fish> fish = new ArrayList<Fish>();
	/**
	 * decorations holds placed items only, while allDecorations is rebuilt from decorations plus
	 * the heater, which is appended last. Capacity checks count decorations; collision, hit tests
	 * and saving use allDecorations.
	 */
	private List<FishState> decorations = new ArrayList<FishState>();
	private List<FishState> allDecorations = new ArrayList<FishState>();
	private FishState heater;
	private String name;
	private TankTier tankType = TankTier.STANDARD;
	private Cycle gravel;
	private com.ralmeto.android.fishfarm.Habitat background;
	/**
	 * Raised by the constructor and by gravel or background changes outside sandbox mode; read
	 * with getDirty and lowered with clearDirty.
	 */
	private boolean dirty;
	private GameEnvironment state;

	/**
	 * The heater is assigned before clearDecorations runs so that clearDecorations puts it into
	 * allDecorations; in the reverse order the field would still be null and allDecorations would
	 * start empty.
	 */
	public Aquarium(String newName, GameEnvironment gameState) {
		super();

		this.name = newName;
		this.dirty = true;

		this.state = gameState;
		this.heater = new com.ralmeto.android.fishfarm.FishState(this, FishSpecies.findByKind(com.ralmeto.android.fishfarm.model.SpeciesKind.H2, state), gameState);
		this.gravel = Cycle.first(state);
		this.background = com.ralmeto.android.fishfarm.Habitat.first(state);
		clearDecorations();
	}

	/**
	 * Capacity grows with tank size, and BIG water holds far fewer fish: a MEDIUM tank takes 15
	 * fish with FRESH or SALT water but only 4 with BIG. Any size other than LARGE or MEDIUM falls
	 * to the SMALL branch.
	 */
	public static int getFishCapacity(FishSize size, Habitat waterType) {
		switch (size) {
		case LARGE:
			switch (waterType) {
			case BIG:
				return 6;
			case FRESH:
			case SALT:
			default:
				return 20;
			}
		case MEDIUM:
			switch (waterType) {
			case BIG:
				return 4;
			case FRESH:
			case SALT:
			default:
				return 15;
			}
		case SMALL:
		default:
			switch (waterType) {
			case BIG:
				return 3;
			case FRESH:
			case SALT:
			default:
				return 10;
			}
		}
	}
	
	/**
	 * BIG water accepts no decorations at any size, so canPlaceDecor answers TANK_FULL for any new
	 * item there; FRESH and SALT allow 10, 15 or 20 by size.
	 */
	public static int getDecorCapacity(FishSize size, Habitat waterType) {
		switch (size) {
		case LARGE:
			switch (waterType) {
			case BIG:
				return 0;
			case FRESH:
			case SALT:
			default:
				return 20;
			}
		case MEDIUM:
			switch (waterType) {
			case BIG:
				return 0;
			case FRESH:
			case SALT:
			default:
				return 15;
			}
		case SMALL:
		default:
			switch (waterType) {
			case BIG:
				return 0;
			case FRESH:
			case SALT:
			default:
				return 10;
			}
		}
	}

	private void clearFish() {
		fish.clear();
	}

	/**
	 * Leaves allDecorations holding only the heater, if one is set.
	 */
	private void clearDecorations() {
		decorations.clear();
		allDecorations.clear();
		if (heater != null)
		{
			allDecorations.add(heater);
		}
	}

	/**
	 * Rechecks through canUpgrade, then charges getUpgradeCost before setSize moves to the next
	 * size. The order matters because the cost is read from the current size: charging after the
	 * change would take the next size's price, for example Price.none after a MEDIUM tank became
	 * LARGE.
	 */
	public final AquariumPurchaseResult upgrade() {
		AquariumPurchaseResult result;

		if (state.isSandboxed()) {
			result = AquariumPurchaseResult.AQUARIUM_MAXIMUM_SIZE;
		} else {
			result = canUpgrade();

			if (result == AquariumPurchaseResult.SUCCESS) {
				GameSession.chargeCurrency(getUpgradeCost());
				setSize(this.size.getNext());

				GameSession.getWallet().playSound(SoundEffect.CASH);

				GameSession.getTasks();
				TankBuyAction action = TankBuyAction.EXPAND;

				GameSession.getTasks();

				GameSession.getTasks();

				result = AquariumPurchaseResult.SUCCESS;
			}
		}

		return result;
	}

	/**
	 * Only SMALL and MEDIUM tanks can grow; any other size reports AQUARIUM_MAXIMUM_SIZE, as does
	 * sandbox mode. Funds are checked against the current wallet.
	 */
	public final AquariumPurchaseResult canUpgrade() {
		AquariumPurchaseResult result;

		if (state.isSandboxed()) {
			result = AquariumPurchaseResult.AQUARIUM_MAXIMUM_SIZE;
		} else {
			if ((this.size == FishSize.SMALL) || (this.size == FishSize.MEDIUM)) {
				Price upgradeCost = getUpgradeCost();

				if (!GameSession.getGame().currentWallet().covers(upgradeCost)) {
					result = AquariumPurchaseResult.AQUARIUM_INSUFFICIENT_FUNDS;
				} else {
					result = AquariumPurchaseResult.SUCCESS;
				}
			} else {
				result = AquariumPurchaseResult.AQUARIUM_MAXIMUM_SIZE;
			}
		}

		return result;
	}

	/**
	 * LARGE and any other size cost Price.none, matching the refusal from canUpgrade for them.
	 */
	public final Price getUpgradeCost() {
		Price upgradeCost;

		if (this.size == FishSize.SMALL) {
			upgradeCost = Prices.smallTankUpgrade;
		} else if (this.size == FishSize.MEDIUM) {
			upgradeCost = Prices.mediumTankUpgrade;
		} else {
			upgradeCost = Price.none;
		}

		return upgradeCost;
	}

	/**
	 * Changes only when the size differs, so setting the same value notifies nobody; outside
	 * sandbox mode the listener from getMoodListener is told.
	 */
	private void setSize(FishSize newSize) {
		if (this.size != newSize) {
			this.size = newSize;

			if (!state.isSandboxed()) {
				StateChangeListener listener;

				listener = GameSession.getGame().getMoodListener();

				if (listener != null) {
					listener.onStateChanged(this);
				}
			}
		}
	}

	/**
	 * Same pattern as setSize, reporting through getTimeListener.
	 */
	private void setWaterType(Habitat newWaterType) {
		if (this.waterType != newWaterType) {
			this.waterType = newWaterType;

			if (!state.isSandboxed()) {
				StateChangeListener listener;

				listener = GameSession.getGame().getTimeListener();

				if (listener != null) {
					listener.onStateChanged(this);
				}
			}
		}
	}

	public final Habitat getWaterType() {
		return this.waterType;
	}

	public final FishSize getSize() {
		return this.size;
	}

	public final void setName(String newName) {
		this.name = newName;
	}

	public final String getName() {
		return this.name;
	}

	/**
	 * Same pattern as setSize, reporting through getAquariumListener.
	 */
	public final void setTankType(TankTier newTankType) {
		if (this.tankType != newTankType) {
			this.tankType = newTankType;

			if (!state.isSandboxed()) {
				StateChangeListener listener;

				listener = GameSession.getGame().getAquariumListener();

				if (listener != null) {
					listener.onStateChanged(this);
				}
			}
		}
	}

	public final TankTier getTankType() {
		return this.tankType;
	}

	/**
	 * Compares by reference; the change is reported through getFeedListener, and the dirty flag is
	 * raised only outside sandbox mode, so sandboxed changes never mark the tank dirty.
	 */
	private void setGravel(Cycle newGravel) {
		if (newGravel != this.gravel) {
			this.gravel = newGravel;

			if (!state.isSandboxed()) {
				StateChangeListener listener;

				listener = GameSession.getGame().getFeedListener();

				if (listener != null) {
					listener.onStateChanged(this);
				}

				this.dirty = true;
			}
		}
	}

	public final void nextGravel() {
		setGravel(Cycle.next(state, this.gravel));
	}

	public final Cycle getGravel() {
		return this.gravel;
	}

	/**
	 * Same pattern as setGravel, reporting through getSpeciesListener.
	 */
	private void setBackground(com.ralmeto.android.fishfarm.Habitat newBackground) {
		if (newBackground != this.background) {
			this.background = newBackground;
			if (!state.isSandboxed()) {
				StateChangeListener listener;

				listener = GameSession.getGame().getSpeciesListener();

				if (listener != null) {
					listener.onStateChanged(this);
				}

				this.dirty = true;
			}
		}
	}

	public final void nextBackground() {
		setBackground(com.ralmeto.android.fishfarm.Habitat.next(state, this.background));
	}

	public final com.ralmeto.android.fishfarm.Habitat getBackground() {
		return this.background;
	}

	/**
	 * Null is ignored. The fish's pond field is pointed back at this tank. The cash listener is
	 * told only outside sandbox mode and only when a game exists. If the add throws
	 * ArrayIndexOutOfBoundsException, it is retried only when the fish is not already in the list.
	 */
	public final void addFish(Fish newFish) {
		if (newFish != null) {
			try {
				this.fish.add(newFish);
			} catch (ArrayIndexOutOfBoundsException ex) {
				if (!this.fish.contains(newFish)) {
					this.fish.add(newFish);
				}
			}

			newFish.pond = this;

			GameState game = GameSession.getGame();

			if (!state.isSandboxed()) {
				if (game != null) {
					StateChangeListener listener = game.getCashListener();

					if (listener != null) {
						listener.onStateChanged(this);
					}
				}
			}
		}
	}

	/**
	 * Unlike addFish, this leaves the fish's pond field as it is. Outside sandbox mode
	 * GameSession.getGame() must not be null here, since its cash listener is fetched without a
	 * check.
	 */
	public final void removeFish(Fish oldFish) {
		this.fish.remove(oldFish);

		if (!state.isSandboxed()) {
			StateChangeListener listener;

			listener = GameSession.getGame().getCashListener();

			if (listener != null) {
				listener.onStateChanged(this);
			}
		}
	}

	/**
	 * Puts the index into a %d key pattern, so "A.%d.SZ" with index 2 becomes "A.2.SZ".
	 */
	private final static String formatIndexedKey(String key, int index) {
		String result;

		try {
			result = String.format(key, index);
		} catch (Throwable tex) {
			result = String.format(key, index);
		}

		return result;
	}

	/**
	 * Uses this tank's position in the game's aquarium list. If the tank is not in that list,
	 * indexOf gives -1 and the key becomes "A.-1.SZ", so save and load must run while the tank is
	 * registered.
	 */
	private final String indexedKey(String key) {
		int index = GameSession.getGame().getAquariums().indexOf(this);

		return formatIndexedKey(key, index);
	}

	@Override
	public final void reset() {
	}

	/**
	 * Tier, size and water type are stored by enum name, and the name as text, all through
	 * PrefsScrambler.substitute. Gravel and background are stored as list positions through
	 * scrambleInt. The counts written here tell load how many fish and decor entries to rebuild,
	 * and the decor count includes the heater because it comes from getAllDecor. Each fish and
	 * decor item then writes its own keys.
	 */
	@Override
	public final void save(SharedPreferences.Editor edit) {
		edit.putString(indexedKey("A.%d.FT"), PrefsScrambler.substitute(tankType.name()));
		edit.putString(indexedKey("A.%d.SZ"), PrefsScrambler.substitute(this.size.name()));
		edit.putString(indexedKey("A.%d.WT"), PrefsScrambler.substitute(this.waterType.name()));
		edit.putString(indexedKey("A.%d.NM"), PrefsScrambler.substitute(this.name));

		edit.putInt(indexedKey("A.%d.GR"), PrefsScrambler.scrambleInt(Cycle.indexOfItem(state, this.gravel)));
		edit.putInt(indexedKey("A.%d.BG"), PrefsScrambler.scrambleInt(com.ralmeto.android.fishfarm.Habitat.indexOfHabitat(state, this.background)));

		edit.putInt(indexedKey("A.%d.FC"), PrefsScrambler.scrambleInt(this.fish.size()));
		edit.putInt(indexedKey("A.%d.DIC"), PrefsScrambler.scrambleInt(this.getAllDecor().length));

		for (Fish f : this.fish) {
			if (f != null) {
				f.save(edit);
			}
		}

		for (FishState item : this.getAllDecor()) {
			item.save(edit);
		}
	}

	/**
	 * Writes the same tank keys and values as save; only the per-fish and per-decor calls differ,
	 * using their saveDefault methods.
	 */
	@Override
	public final void saveDefault(SharedPreferences.Editor edit) {
		edit.putString(indexedKey("A.%d.FT"), PrefsScrambler.substitute(tankType.name()));
		edit.putString(indexedKey("A.%d.SZ"), PrefsScrambler.substitute(this.size.name()));
		edit.putString(indexedKey("A.%d.WT"), PrefsScrambler.substitute(this.waterType.name()));
		edit.putString(indexedKey("A.%d.NM"), PrefsScrambler.substitute(this.name));

		edit.putInt(indexedKey("A.%d.GR"), PrefsScrambler.scrambleInt(Cycle.indexOfItem(state, this.gravel)));
		edit.putInt(indexedKey("A.%d.BG"), PrefsScrambler.scrambleInt(com.ralmeto.android.fishfarm.Habitat.indexOfHabitat(state, this.background)));

		edit.putInt(indexedKey("A.%d.FC"), PrefsScrambler.scrambleInt(this.fish.size()));
		edit.putInt(indexedKey("A.%d.DIC"), PrefsScrambler.scrambleInt(this.getAllDecor().length));

		for (Fish f : this.fish) {
			f.saveDefault(edit);
		}

		for (FishState item : this.getAllDecor()) {
			item.saveDefault(edit);
		}
	}

	/**
	 * Does nothing in sandbox mode. Both lists are cleared first so that repeated loads do not
	 * pile up entries. Each field is then restored through its setter, which fires listeners and,
	 * for gravel and background, raises the dirty flag.
	 */
	@Override
	public final void load(SharedPreferences prefs) {
		if (!state.isSandboxed()) {
			final int index = GameSession.getGame().getAquariums().indexOf(this);

			this.clearFish();
			this.clearDecorations();

			// Defaults are passed through substitute so that the unsubstitute call reverses them
			// like stored values. A stored name that matches no enum constant makes valueOf throw
			// IllegalArgumentException.
			this.setTankType(TankTier.valueOf(PrefsScrambler.unsubstitute(prefs.getString(indexedKey("A.%d.FT"), PrefsScrambler.substitute(TankTier.STANDARD.name())))));
			this.setSize(FishSize.valueOf(PrefsScrambler.unsubstitute(prefs.getString(indexedKey("A.%d.SZ"), PrefsScrambler.substitute(FishSize.SMALL.name())))));
			this.setWaterType(Habitat.valueOf(PrefsScrambler.unsubstitute(prefs.getString(indexedKey("A.%d.WT"), PrefsScrambler.substitute(Habitat.SALT.name())))));
			// A missing name defaults to formatCountText of the one-based position, so the tank at
			// index 0 gets formatCountText(1).
			this.name = PrefsScrambler.unsubstitute(prefs.getString(indexedKey("A.%d.NM"), PrefsScrambler.substitute(TextFormatter.formatCountText(index + 1))));
			// The code relies on scrambleInt being its own inverse: save applies it to the
			// position, and load applies it again to the stored number. The default 0 is scrambled
			// too, so a missing key decodes to 0.
			this.setGravel(Cycle.at(state, PrefsScrambler.scrambleInt(prefs.getInt(indexedKey("A.%d.GR"), PrefsScrambler.scrambleInt(0)))));
			this.setBackground(com.ralmeto.android.fishfarm.Habitat.atIndex(state, PrefsScrambler.scrambleInt(prefs.getInt(indexedKey("A.%d.BG"), PrefsScrambler.scrambleInt(0)))));

			// Each new fish is added before its load runs, so it is already in the list and its
			// pond points at this tank while it reads its keys.
			final int fishCount = PrefsScrambler.scrambleInt(prefs.getInt(indexedKey("A.%d.FC"), PrefsScrambler.scrambleInt(0)));

			for (int i = 0; i < fishCount; i++) {
				Fish newFish = new Fish(this, state);
				this.addFish(newFish);

				newFish.load(prefs);
			}

			// The tank's own heater stays last in allDecorations until a stored heater is found
			// again by its kind in the loop below and takes its place; a save without one keeps it.

			final int decorCount = PrefsScrambler.scrambleInt(prefs.getInt(indexedKey("A.%d.DIC"), PrefsScrambler.scrambleInt(0)));

			// Each item is added, then loaded, then tested. An H2 item becomes the heater and
			// leaves decorations, and the rebuild in removeDecor appends the new heater to
			// allDecorations.
			for (int i = 0; i < decorCount; i++) {
				FishState newDecor = new FishState(this, state);

				this.addDecor(newDecor);

				newDecor.load(prefs);

				// the heater is kept apart from the regular decorations
				if (newDecor.species.getKind() == SpeciesKind.H2) {
					this.heater = newDecor;

					this.removeDecor(newDecor);
				}
			}
		}
	}

	/**
	 * Sandbox counterpart of load: it runs only when sandboxed, reads keys for the given index
	 * instead of this tank's list position, and leaves tier and name untouched. Fish and decor
	 * read with loadAt and loadFishAt using the same index. Because setters skip listeners and
	 * dirty marking in sandbox mode, nothing is reported.
	 */
	public final void loadAquarium(SharedPreferences prefs, int newIndex) {
		if (state.isSandboxed()) {
			this.clearFish();
			this.clearDecorations();

			this.setSize(FishSize.valueOf(PrefsScrambler.unsubstitute(prefs.getString(formatIndexedKey("A.%d.SZ", newIndex), PrefsScrambler.substitute(FishSize.SMALL.name())))));
			this.setWaterType(Habitat.valueOf(PrefsScrambler.unsubstitute(prefs.getString(formatIndexedKey("A.%d.WT", newIndex), PrefsScrambler.substitute(Habitat.SALT.name())))));
			this.setGravel(Cycle.at(state, PrefsScrambler.scrambleInt(prefs.getInt(formatIndexedKey("A.%d.GR", newIndex), PrefsScrambler.scrambleInt(0)))));
			this.setBackground(com.ralmeto.android.fishfarm.Habitat.atIndex(state, PrefsScrambler.scrambleInt(prefs.getInt(formatIndexedKey("A.%d.BG", newIndex), PrefsScrambler.scrambleInt(0)))));

			final int fishCount = PrefsScrambler.scrambleInt(prefs.getInt(formatIndexedKey("A.%d.FC", newIndex), PrefsScrambler.scrambleInt(0)));

			for (int i = 0; i < fishCount; i++) {
				Fish newFish = new Fish(this, state);
				this.addFish(newFish);

				newFish.loadAt(prefs, newIndex);
			}

			final int decorCount = PrefsScrambler.scrambleInt(prefs.getInt(formatIndexedKey("A.%d.DIC", newIndex), PrefsScrambler.scrambleInt(0)));

			for (int i = 0; i < decorCount; i++) {
				FishState newDecor = new FishState(this, state);

				this.addDecor(newDecor);

				newDecor.loadFishAt(prefs, newIndex);

				// the heater is kept apart from the regular decorations
				if (newDecor.species.getKind() == SpeciesKind.H2) {
					this.heater = newDecor;

					this.removeDecor(newDecor);
				}
			}
		}
	}

	/**
	 * Returns a new array on each call, so callers can iterate it while items are added or
	 * removed.
	 */
	public final FishState[] getAllDecor() {
		return allDecorations.toArray(emptyDecorArray);
	}

	/**
	 * Counts placed decorations only; the heater is never included.
	 */
	public final int getDecorCount() {
		return decorations.size() + 0;
	}

	/**
	 * Rejection sampling: x spans the tank width given by GlUtils for this size, y falls in [-185,
	 * 200) and z in [-100, 300). New points are drawn until one does not collide with decor, and
	 * the method returns only then.
	 */
	public final void randomFishPosition(float[] pos, float radius) {
		for (;;) {
			pos[0] = GlUtils.getLeftOffset(size) + state.getRandom().nextFloat() * GlUtils.getWidth(size);
			pos[1] = -185.0f + state.getRandom().nextFloat() * 385.0f;
			pos[2] = -100.0f + state.getRandom().nextFloat() * 400.0f;

			if (!collidesWithDecor(pos, null, radius)) {
				break;
			}
		}
	}

	/**
	 * Same as randomFishPosition but y is limited to [-175, -75), near the bottom.
	 */
	public final void randomFishPositionLow(float[] pos, float radius) {
		for (;;) {
			pos[0] = GlUtils.getLeftOffset(size) + state.getRandom().nextFloat() * GlUtils.getWidth(size);
			pos[1] = -175.0f + state.getRandom().nextFloat() * 100.0f;
			pos[2] = -100.0f + state.getRandom().nextFloat() * 400.0f;

			if (!collidesWithDecor(pos, null, radius)) {
				break;
			}
		}
	}

	/**
	 * Shared vector reused by pushApartFish to avoid an allocation per call;
	 * collidesWithDecorForFish uses its own local array.
	 */
	float[] scratch = new float[3];

	// returns true if the fish was moved; false if not
	public final boolean pushApartFish(float[] pos, Fish fish) {
		boolean result;

		result = false;

		// pos is an output. It is zeroed, then receives the sum of push vectors away from every
		// overlapping fish; nothing is moved here.
		pos[0] = pos[1] = pos[2] = 0;

		for (Fish otherFish : this.getFish()) {
			if ((fish != otherFish)) {
				if ((otherFish != null) && (fish != null)) {
					FishSprite fishRenderer = fish.getRenderer();

					FishSprite lowerRenderer = otherFish.getRenderer();

					if ((fish.getRenderer() != null) && (otherFish.getRenderer() != null)) {
						float distance = GlUtils.distance3(fishRenderer.getTransformedPosition(), lowerRenderer.getTransformedPosition());

						// Each fish's radius is its speed times its sprite half-width. When two
						// fish are closer than their summed radii, the push points from the other
						// fish toward this one with half the overlap as length: radii 10 and 6 at
						// distance 12 give a push of 2. Zero distance is skipped because that
						// direction could not be normalized.
						float topRadius = (fish.getSpeed() * fishRenderer.getHalfWidth());
						float lowRadius = (otherFish.getSpeed() * lowerRenderer.getHalfWidth());

						float minDist = topRadius + lowRadius;

						if ((distance < minDist) && (distance > 0)) {
							GlUtils.subtract3(fishRenderer.getTransformedPosition(), lowerRenderer.getTransformedPosition(), scratch);

							GlUtils.normalize3(scratch);
							GlUtils.scale3(scratch, 0.5f * (minDist - distance));

							GlUtils.add3(pos, scratch, pos);

							result = true;
						}
					}
				}
			}
		}

		return result;
	}

	public final boolean collidesWithDecor(float[] pos, float[] targetPos, float radius) {
		boolean result;

		// With no placed decorations this reports no hit at once, so the heater alone never blocks
		// here.
		if ((getDecorCount() == 0)) {
			result = false;
		}else if(targetPos == null)
		{
			// Without a target, the loop stops at the first decor model whose hitsBounds is true.
			result = false;
			
			for(com.ralmeto.android.fishfarm.FishState f : getAllDecor())
			{
				if((f != null) && (f.getModel() != null))
				{
					if(f.getModel().hitsBounds(pos, targetPos, radius))
					{
						result = true;
						
						break;
					}
				}
			}
		} else  {
			result = false;

			// With a target, the vector is zeroed and passed to hitsBounds for every item instead
			// of stopping at the first hit; the result is true if any item hit.
			targetPos[0] = targetPos[1] = targetPos[2] = 0;

			for (com.ralmeto.android.fishfarm.FishState f : getAllDecor()) {
				if ((f != null) && (f.getModel() != null)) {
					result |= f.getModel().hitsBounds(pos, targetPos, radius);
				}
			}
		}

		return result;
	}

	public final boolean collidesWithDecorForFish(float[] pos, float[] targetPos, Fish fish) {
		boolean result;

		float[] scratch = new float[3];

		GlUtils.subtract3(targetPos, pos, scratch);

		float squareLen = GlUtils.lengthSquared3(scratch);

		// Moves with a squared length under 1.0 count as no collision. Longer moves pass start,
		// end, move vector, squared length and the fish's radius (speed times half-width) to each
		// sweepHits. The loop covers every getAllDecor item, heater included, even when no regular
		// decorations are placed.
		if (squareLen < 1.0) {
			result = false;
		} else {

			result = false;

			for (com.ralmeto.android.fishfarm.FishState f : this.getAllDecor()) {
				if ((f != null) && f.getModel().sweepHits(pos, targetPos, scratch, squareLen, fish.getSpeed() * fish.getRenderer().getHalfWidth())) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	public final String getImageFileName() {
		// The name depends on the list index, so the tank at index 1 gives "aquaXX1.png".
		return "aquaXX" + GameSession.getGame().getAquariums().indexOf(this) + ".png";
	}

	/**
	 * Every fish containing the point gets refreshTarget, and the knock sound plays whether or not
	 * any fish was hit.
	 */
	public final void knockFishAt(float x, float y) {
		if (!state.isSandboxed()) {
			for (Fish fish : this.fish) {
				if (fish.containsPoint(x, y)) {
					fish.refreshTarget();
				}
			}

			GameSession.getWallet().playSound(SoundEffect.KNOCK);
		}
	}

	public final void onTankTouch(float x, float y) {
		if (!state.isSandboxed()) {

			// are we touching the tank?

			boolean touched;

			// BIG water passes true to spawn; STANDARD tanks call spawn three times per touch and
			// other tiers once.
			boolean bigTouch = (this.waterType == Habitat.BIG);

			touched = GameSession.getRenderer().getBackgroundRenderer().spawn(x, y, bigTouch);

			if (tankType == TankTier.STANDARD) {
				touched |= GameSession.getRenderer().getBackgroundRenderer().spawn(x, y, bigTouch);
				touched |= GameSession.getRenderer().getBackgroundRenderer().spawn(x, y, bigTouch);
			}

			if (touched) {
				TankTier tankLevel;

				GameSession.getTasks();
				tankLevel = GameSession.getGame().getSelectedAquarium().tankType;

			}
		}
	}

	public final void update(long timePassed) {
		try {
			// Null entries are skipped, and each fish receives the same elapsed time.
			for (Fish fish : this.fish) {
				if (fish != null) {
					fish.update(timePassed);
				}
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			// the list may change while it is being iterated; the update is skipped then
		}
	}

	/**
	 * Rebuilds allDecorations from scratch so the heater stays last, and sets the item's aquarium
	 * back-reference. Capacity and water type are checked by canPlaceDecor, not here.
	 */
	public final void addDecor(FishState item) {
		decorations.add(item);
		allDecorations.clear();
		allDecorations.addAll(decorations);
		if (heater != null) {
			allDecorations.add(heater);
		}

		item.aquarium = this;

		if (!state.isSandboxed()) {
			StateChangeListener listener;

			listener = GameSession.getGame().getLevelListener();

			if (listener != null) {
				listener.onStateChanged(this);
			}
		}
	}

	/**
	 * Leaves the item's aquarium field as it is. If the heater object itself is passed, it stays
	 * in allDecorations because the rebuild appends it again from the heater field.
	 */
	public final void removeDecor(FishState item) {
		decorations.remove(item);
		allDecorations.clear();
		allDecorations.addAll(decorations);
		if (heater != null) {
			allDecorations.add(heater);
		}

		if (!state.isSandboxed()) {
			StateChangeListener listener;

			listener = GameSession.getGame().getLevelListener();

			if (listener != null) {
				listener.onStateChanged(this);
			}
		}
	}

	/**
	 * Returns a copy. If toArray throws, the copy is built element by element, and entries whose
	 * index has fallen out of range are dropped.
	 */
	public final Fish[] getFish() {
		try {
			return this.fish.toArray(emptyFishArray);
		} catch (Throwable tex) {
			List<Fish> fish = new ArrayList<Fish>();

			for (int i = 0; i < this.fish.size(); i++) {
				try {
					fish.add(this.fish.get(i));
				} catch (ArrayIndexOutOfBoundsException ex) {

				}
			}

			return fish.toArray(emptyFishArray);
		}
	}

	public final int getFishCount() {
		return this.fish.size();
	}

	/**
	 * When several fish contain the point, the renderer is flushed and a positive
	 * RenderQueue.compareDepth result replaces the current match, so the fish it ranks higher
	 * wins.
	 */
	public final Fish findFishAt(float x, float y) {
		Fish result = null;

		try {
			for (Fish fish : this.fish) {
				if (fish != null) {
					if (fish.containsPoint(x, y)) {
						if (result == null) {
							result = fish;
						} else {
							fish.context.getRenderer().flush();

							if (RenderQueue.compareDepth(fish.getRenderer(), result.getRenderer()) > 0) {
								result = fish;
							}
						}
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			// the list may change while it is being iterated; the match found so far is returned
		}

		return result;
	}

	/**
	 * Works like findFishAt over getAllDecor, so the heater can be picked too; models are compared
	 * with overlapsBox and compareDepth.
	 */
	public final FishState findDecorAt(float x, float y) {
		FishState result = null;

		for (FishState fish : this.getAllDecor()) {
			if (fish.getModel().overlapsBox(x, y)) {
				if (result == null) {
					result = fish;
				} else {
					fish.gameContext.getRenderer().flush();

					if (RenderQueue.compareDepth(fish.getModel(), result.getModel()) > 0) {
						result = fish;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Checks run in order: null or already here gives SAME_TANK, then a full tank, then water
	 * type, where getSizeClass of the fish's type must equal this tank's water type exactly.
	 */
	public final TransferDialogResult canAddFish(Fish fish) {
		TransferDialogResult result;

		if ((fish == null) || this.fish.contains(fish)) {
			result = TransferDialogResult.SAME_TANK;
		} else if (getFishCount() >= getMaxFish()) {
			result = TransferDialogResult.TANK_FULL;
		} else if (((fish != null) && (this.waterType != fish.fishType.getSizeClass()))) {
			result = TransferDialogResult.WATERTYPE_INCOMPATIBLE;
		} else {
			result = TransferDialogResult.SUCCESS;
		}

		return result;
	}

	/**
	 * Decoration compatibility is decided by accepts on the species water type instead of the
	 * equality test used for fish; only placed decorations count toward the limit.
	 */
	public final TransferResult canPlaceDecor(FishState fish) {
		TransferResult result;

		if ((fish == null) || decorations.contains(fish)) {
			result = TransferResult.SAME_TANK;
		} else if (getDecorCount() >= getMaxDecor()) {
			result = TransferResult.TANK_FULL;
		} else if (((fish != null) && (!fish.species.getWaterType().accepts(this.waterType)))) {
			result = TransferResult.WATERTYPE_INCOMPATIBLE;
		} else {
			result = TransferResult.SUCCESS;
		}

		return result;
	}

	/**
	 * Returns the first other fish of the same kind whose mood is not low, whose feeding is due
	 * and that is content, so list order decides between several candidates. subject must not be
	 * null.
	 */
	public final Fish findMate(final Fish subject) {
		Fish result;

		try {
			result = null;

			for (Fish fish : this.fish) {
				if ((subject != fish)) {
					if ((!Fish.isLow(fish.mood)) //
							&& (fish.fishType.getKind() == subject.fishType.getKind()) //
							&& (fish.isFeedDue()) //
							&& (fish.isContent()) //
					) {
						result = fish;
						break;
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			// the list may change while it is being iterated; no mate is reported then
			result = null;
		}

		return result;
	}

	/**
	 * The first failing check decides the result: membership, content (TOO_SMALL), capacity,
	 * feeding due, premium price, then a mate. A full tank reports FULL even when no mate exists.
	 */
	public final BreedResult canBreedFish(Fish fish) {
		BreedResult result;

		if (state.isSandboxed()) {
			result = BreedResult.UNKNOWN_PROBLEM;
		} else {
			if (!this.fish.contains(fish)) {
				result = BreedResult.UNKNOWN_PROBLEM;
			} else if (!fish.isContent()) {
				result = BreedResult.TOO_SMALL;
			} else if (getFishCount() >= getMaxFish()) {
				result = BreedResult.FULL;
			} else if (!fish.isFeedDue()) {
				result = BreedResult.NOT_READY;
			} else if (!GameSession.getGame().currentWallet().covers(fish.fishType.getPremiumPrice())) {
				result = BreedResult.NO_MONEY;
			} else if (findMate(fish) == null) {
				result = BreedResult.NO_MATE;
			} else {
				result = BreedResult.SUCCESS;
			}
		}

		return result;
	}

	public final int getMaxFish() {
		return getFishCapacity(this.size, this.waterType);
	}

	public final int getMaxDecor() {
		return getDecorCapacity(this.size, this.waterType);
	}

	/**
	 * Checks run in order: sandbox, capacity, exact water match, level of at least the type's
	 * group id, wallet, then the milestone for its rarity. A price shortfall is COINS_NEEDED when
	 * the base price is in COIN, otherwise COWRIES_NEEDED.
	 */
	public final PlacementResult canAddItem(FishType fishType) {
		PlacementResult result;

		if (state.isSandboxed()) {
			result = PlacementResult.EXPERIENCE_NEEDED;
		} else if (getFishCount() >= getMaxFish()) {
			result = PlacementResult.TANK_FULL;
		} else if (!(waterType == fishType.getSizeClass())) {
			result = PlacementResult.WATERTYPE_INCOMPATIBLE;
		} else if (!(GameSession.getGame().getLevel() >= fishType.getGroupId())) {
			result = PlacementResult.EXPERIENCE_NEEDED;
		} else if (!GameSession.getGame().currentWallet().covers(fishType.getBasePrice())) {
			if (fishType.getBasePrice().getCurrency() == CurrencyType.COIN) {
				result = PlacementResult.COINS_NEEDED;
			} else {
				result = PlacementResult.COWRIES_NEEDED;
			}
		} else if (!GameSession.hasMilestone(fishType.getRarity())) {
			result = PlacementResult.TROPHY_NEEDED;
		} else {
			result = PlacementResult.SUCCESS;
		}

		return result;
	}

	public final int getFishIndex(Fish selectedFish) {
		return this.fish.indexOf(selectedFish);
	}

	public final int getDecorIndex(FishState selectedDecor) {
		// The index is taken within allDecorations, so the heater counts and sits last.
		return this.allDecorations.indexOf(selectedDecor);
	}

	public final boolean getDirty() {
		return dirty;
	}

	public final void clearDirty() {
		dirty = false;
	}

	/**
	 * A change needs a different water type, an unlocked one, and a tank with no fish and no
	 * placed decorations; the heater does not count. On success the setter fires its listener,
	 * milestones are refreshed, and the inventory's last frame and depth are reset to -1.
	 */
	public final WaterTypeChangeResult changeWaterType(Habitat newWaterType) {
		WaterTypeChangeResult result;

		if (state.isSandboxed()) {
			result = WaterTypeChangeResult.FISHWATERTYPE_NOT_AVAILABLE;
		} else {
			if (this.waterType == newWaterType) {
				result = WaterTypeChangeResult.FISHWATERTYPE_SAME;
			} else if (checkWaterTypeUnlock(newWaterType, false, state) != UnlockResult.SUCCESS) {
				result = WaterTypeChangeResult.FISHWATERTYPE_NOT_AVAILABLE;
			} else if ((fish.size() > 0) || (decorations.size() > 0)) {
				result = WaterTypeChangeResult.AQUARIUM_NOT_EMPTY;
			} else {
				result = WaterTypeChangeResult.SUCCESS;
			}

			if (result != WaterTypeChangeResult.SUCCESS) {
				switch (result) {
				case FISHWATERTYPE_SAME:
					GameSession.getTasks();

					if (GameSession.getGame().getSelectedAquarium() == this) {
						GameSession.getTasks();
					}

					break;
				// errors...
				case FISHWATERTYPE_NOT_AVAILABLE:
				case AQUARIUM_NOT_EMPTY:
				}
			} else {
				// After a successful change, the remembered fish and decoration shop positions are
				// cleared, since the shops now list other items.
				this.setWaterType(newWaterType);
				GameSession.refreshMilestones();
				GameSession.getInventory().setLastFrame(-1);
				GameSession.getInventory().setLastDepth(-1);

				GameSession.getTasks();
				if (GameSession.getGame().getSelectedAquarium() == this) {
					GameSession.getTasks();
				}

				result = WaterTypeChangeResult.SUCCESS;
			}
		}

		return result;
	}

	/**
	 * BIG needs level 35 or higher. FRESH needs at least three aquariums, and canceling adds one
	 * to the count, so two aquariums pass when canceling is true. SALT is always open outside
	 * sandbox mode.
	 */
	public final static UnlockResult checkWaterTypeUnlock(Habitat waterType, boolean canceling, GameEnvironment state) {
		UnlockResult result;

		if (state.isSandboxed()) {
			result = UnlockResult.NOT_AVAILABLE;
		} else {

			switch (waterType) {
			case BIG:
				if (GameSession.getGame().getLevel() >= 35) {
					result = UnlockResult.SUCCESS;
				} else {
					result = UnlockResult.BIG_HIGHER_LEVEL_NEEDED;
				}
				break;
			case FRESH:
				if (GameSession.getGame().getAquariums().size() + (canceling ? 1 : 0) >= 3) {
					result = UnlockResult.SUCCESS;
				} else {
					result = UnlockResult.FRESH_MORE_AQUARIUMS_NEEDED;
				}
				break;
			case SALT:
				result = UnlockResult.SUCCESS;
				break;
			default:
				result = UnlockResult.NOT_AVAILABLE;
				break;
			}
		}

		return result;
	}

	/**
	 * Reads the stored aquarium count from "GS.A.CO". For each index, a missing name falls back to
	 * formatResourceCount of the one-based position. A count of zero or less yields a single
	 * default name, never an empty array.
	 */
	public static String[] loadNames(SharedPreferences prefs, Resources resources) {
		String[] result;

		final int count = PrefsScrambler.scrambleInt(prefs.getInt("GS.A.CO", PrefsScrambler.scrambleInt(0)));

		if (count > 0) {
			result = new String[count];

			for (int i = 0; i < count; i++) {
				result[i] = PrefsScrambler.unsubstitute(prefs.getString(formatIndexedKey("A.%d.NM", i), PrefsScrambler.substitute(TextFormatter.formatResourceCount(resources, i + 1))));

			}
		} else {
			result = new String[] { TextFormatter.formatResourceCount(resources, 1) };
		}

		return result;
	}

	/**
	 * The second aquarium has its own price. Otherwise the base amount grows by 50 for each owned
	 * aquarium, in the base currency, so with three tanks the price is base plus 150.
	 */
	public final static Price getBuyPrice(GameEnvironment state) {
		Price result;

		if (state.isSandboxed()) {
			result = Price.none;
		} else {
			if (GameSession.getGame().getAquariums().size() + 1 == 2) {
				result = Prices.secondAquarium;
			} else {
				result = new Price(Prices.aquariumBase.getAmount() + (50 * GameSession.getGame().getAquariums().size()), Prices.aquariumBase.getCurrency());
			}
		}

		return result;
	}

	public final static PurchaseResult canBuyAquarium(GameEnvironment state) {
		PurchaseResult result;
		if (state.isSandboxed()) {
			result = PurchaseResult.TOO_MANY_AQUARIUMS;
		} else {
			// The number of aquariums is capped by GameSession.gameVersion; below that cap the
			// wallet must cover getBuyPrice.
			if (GameSession.getGame().getAquariums().size() < GameSession.gameVersion) {
				Price buyPrice = getBuyPrice(state);

				if (!GameSession.getGame().currentWallet().covers(buyPrice)) {
					result = PurchaseResult.INSUFFICIENT_FUNDS;
				} else {
					result = PurchaseResult.SUCCESS;
				}
			} else {
				result = PurchaseResult.TOO_MANY_AQUARIUMS;
			}
		}

		return result;
	}

}
