/*
 * Holds one fish's persistent state (name, type, mood, food reserve and timestamps), advances it
 * with elapsed time, and turns it into status strings, a price and swim targets. Mood runs from 0
 * to 1. Below 0.5 it grows with time alone; from 0.5 up it rises only while the food reserve is
 * being eaten, at a rate set by the type's value and by tank crowding. The sprite and movement
 * objects are created lazily from the FishType, so fishType must be set before either is
 * requested. save and load address preferences by the aquarium's index in the game and the fish's
 * index in its pond, and do nothing in sandboxed mode, where loadAt is used instead.
 */
package com.ralmeto.android.fishfarm;

import android.content.SharedPreferences;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.model.FishKind2;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.TankTier;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.fish.FishSprite;
import com.ralmeto.android.util.Strings;

public final class Fish implements StatePersistable {

	/**
	 * Leaves fishType, name and mood unset, so load or loadAt must fill them before the sprite or
	 * movement is requested.
	 */
	public Fish(Aquarium pond, GameEnvironment context) {
		setup(pond, context);
	}

	/**
	 * isCreate starts mood at 0, the bottom of the growth phase; otherwise mood starts at 0.5, the
	 * start of the feeding phase. lastUpdateTime is set to now so the first update does not count
	 * earlier time. lastFeedTime 0 makes isFeedDue true once the clock is past one day.
	 */
	public Fish(Aquarium pond, GameEnvironment context, FishType fishType, String name, boolean isCreate) {
		setup(pond, context);
		this.fishType = fishType;
		if(isCreate) {
			this.name = Strings.isEmpty(name) ? randomName() : name;
			mood = 0;
			lastFeedTime = 0;
		} else {
			this.name = Strings.isEmpty(name) ? randomName() : name;
			mood = 0.5f;
			lastFeedTime = 0;
		}
		feedLevel = 0f;
		lastUpdateTime = context.getTime();
	}
	
	/**
	 * Extra feeding speed from crowding: zero for BIG fish, otherwise a third of getCrowding. It
	 * tops out at 0.333 and is below zero whenever getCrowding is.
	 */
	private float getSlowdown() {
		return (getType().getSizeClass() == Habitat.BIG) ? 0f : 0.333f * getCrowding();
	}

	@Override
	public final void saveDefault(SharedPreferences.Editor editor) {
		save(editor);
	}

	/**
	 * Keys take the form A.<aquarium>.F.<fish>.<tag>, for example A.0.F.3.NM; save, load and
	 * loadAt must build them the same way.
	 */
	private static final String nameKey(final int aquaIndex, final int fishIndex) {
		return "A." + aquaIndex + ".F." + fishIndex + ".NM";
	}

	private static final String spawnKey(final int aquaIndex, final int fishIndex) {
		return "A." + aquaIndex + ".F." + fishIndex + ".SP";
	}

	private static final String growthKey(final int aquaIndex, final int fishIndex) {
		return "A." + aquaIndex + ".F." + fishIndex + ".GR";
	}

	private static final String foodKey(final int aquaIndex, final int fishIndex) {
		return "A." + aquaIndex + ".F." + fishIndex + ".FO";
	}

	private static final String bottomKey(final int aquaIndex, final int fishIndex) {
		return "A." + aquaIndex + ".F." + fishIndex + ".BT";
	}

	private static final String catchKey(final int aquaIndex, final int fishIndex) {
		return "A." + aquaIndex + ".F." + fishIndex + ".CT";
	}

	private void setup(Aquarium pond, GameEnvironment context) {
		this.pond = pond;
		this.context = context;
	}

	/**
	 * This 0.5 threshold splits the growth phase from the feeding phase and is shared by update,
	 * the text getters and FishType.priceFor.
	 */
	public static boolean isLow(float mood) {
		return mood < 0.5f;
	}

	/**
	 * Picks a uniformly random entry from the fishNames string array.
	 */
	private String randomName() {
		final String names[] = context.getResources().getStringArray(ResourceIds.fishNames);
		try {
			return names[context.getRandom().nextInt(names.length)];
		} catch(Throwable t) {
			return names[context.getRandom().nextInt(names.length)];
		}
	}

	@Override
	public final void reset() {

	}

	/**
	 * Advances mood and food by the seconds since lastUpdateTime. A clock that went backwards
	 * counts as no time, and lastUpdateTime only ever moves forward.
	 */
	public final void update(final long time) {
		long delta = time - lastUpdateTime;
		delta = Math.max(delta, 0);

		if(delta > 0) {
			lastUpdateTime = time;
		}

		if(isLow(mood)) {
			// Growth phase: mood climbs 0.5 over points hours of time alone, so with points 2 one
			// hour adds 0.25. Crossing 0.5 is clamped to exactly 0.5, so leftover time is not
			// carried into the feeding phase.
			mood = delta / (getType().getPoints() * 3600f) * 0.5f + mood;
			if(!isLow(mood)) {
				mood = 0.5f;
			}
		} else {
			// one unit of food lasts eight hours
			float feedUsage = ((float) delta) * (1f / (8f * 3600f));
			// If the reserve runs out mid-interval, only what was left counts as eaten, and
			// feedLevel never drops below zero.
			if (feedUsage > feedLevel) {
				feedUsage = feedLevel;
				feedLevel = 0f;
			} else {
				feedLevel -= feedUsage;
			}
			
			// Each unit eaten adds (slowdown + 1) * 8 / value, capped at 1. With value 16, no
			// slowdown and eight hours eating a full unit, mood gains 0.5.
			mood = Math.min(1f, feedUsage * (getSlowdown() + 1) * (8f / getType().getValue()) + mood); 
		}
		
	}

	/**
	 * Writes nothing in sandboxed mode. Keys come from positions, so the fish must sit at the same
	 * aquarium and pond index when it is loaded; sprite and movement state are written under the
	 * same indices.
	 */
	@Override
	public final void save(final SharedPreferences.Editor editor) {
		if (!context.isSandboxed()) {
			final int aquaIndex = GameSession.getGame().getAquariums().indexOf(pond);
			final int fishIndex = pond.getFishIndex(this);
			editor.putString(nameKey(aquaIndex, fishIndex), PrefsScrambler.substitute(name));
			editor.putString(spawnKey(aquaIndex, fishIndex), PrefsScrambler.substitute(fishType.getKind().name()));
			editor.putFloat(growthKey(aquaIndex, fishIndex), PrefsScrambler.scrambleFloat(mood));
			editor.putFloat(foodKey(aquaIndex, fishIndex), PrefsScrambler.scrambleFloat(feedLevel));
			editor.putLong(bottomKey(aquaIndex, fishIndex), PrefsScrambler.scrambleLong(lastFeedTime));
			editor.putLong(catchKey(aquaIndex, fishIndex), PrefsScrambler.scrambleLong(lastUpdateTime));
			getRenderer().save(editor, aquaIndex, fishIndex);
			getBehavior().saveTo(editor, aquaIndex, fishIndex);
		}
	}

	/**
	 * Reads back what save wrote, setting fishType first because getRenderer and getBehavior build
	 * from it. Missing keys fall back to kind A, a random name, mood and food 0, and the current
	 * time. Each default is encoded the same way as stored data before it is decoded.
	 */
	@Override
	public final void load(final SharedPreferences preferences) {
		if (!context.isSandboxed()) {
			final int aquaIndex = GameSession.getGame().getAquariums().indexOf(pond);
			final int fishIndex = pond.getFishIndex(this);
			fishType = FishType.findByKind(FishKind2.valueOf(PrefsScrambler.unsubstitute(preferences.getString(spawnKey(
					aquaIndex, fishIndex), PrefsScrambler.substitute(FishKind2.A.name())))), context);
			name = PrefsScrambler.unsubstitute(preferences.getString(nameKey(aquaIndex, fishIndex),
					PrefsScrambler.substitute(randomName())));
			mood = PrefsScrambler.scrambleFloat(preferences.getFloat(growthKey(aquaIndex, fishIndex), PrefsScrambler
					.scrambleFloat(0f)));
			feedLevel = PrefsScrambler.scrambleFloat(preferences.getFloat(foodKey(aquaIndex, fishIndex), PrefsScrambler
					.scrambleFloat(0f)));
			lastFeedTime = PrefsScrambler.scrambleLong(preferences.getLong(bottomKey(aquaIndex, fishIndex),
					PrefsScrambler.scrambleLong(context.getTime())));
			lastUpdateTime = PrefsScrambler.scrambleLong(preferences.getLong(catchKey(aquaIndex, fishIndex),
					PrefsScrambler.scrambleLong(context.getTime())));
			getRenderer().load(preferences, aquaIndex, fishIndex);
			getBehavior().loadFrom(preferences, aquaIndex, fishIndex);
		}
	}

	/**
	 * Sandbox counterpart of load: it runs only when sandboxed, takes the aquarium index from the
	 * caller instead of the game's list, and leaves the name unchanged.
	 */
	public final void loadAt(final SharedPreferences preferences, final int aquaIndex) {
		if (context.isSandboxed()) {
			final int fishIndex = pond.getFishIndex(this);
			fishType = FishType.findByKind(FishKind2.valueOf(PrefsScrambler.unsubstitute(preferences.getString(spawnKey(
					aquaIndex, fishIndex), PrefsScrambler.substitute(FishKind2.A.name())))), context);
			mood = PrefsScrambler.scrambleFloat(preferences.getFloat(growthKey(aquaIndex, fishIndex), PrefsScrambler
					.scrambleFloat(0f)));
			feedLevel = PrefsScrambler.scrambleFloat(preferences.getFloat(foodKey(aquaIndex, fishIndex), PrefsScrambler
					.scrambleFloat(0f)));
			lastFeedTime = PrefsScrambler.scrambleLong(preferences.getLong(bottomKey(aquaIndex, fishIndex),
					PrefsScrambler.scrambleLong(context.getTime())));
			lastUpdateTime = PrefsScrambler.scrambleLong(preferences.getLong(catchKey(aquaIndex, fishIndex),
					PrefsScrambler.scrambleLong(context.getTime())));
			getRenderer().load(preferences, aquaIndex, fishIndex);
			getBehavior().loadFrom(preferences, aquaIndex, fishIndex);
		}
	}

	/**
	 * Without the reward for the requested tier, the fish gets STANDARD food, the selected
	 * aquarium is switched to STANDARD, and the STANDARD price is charged. STANDARD adds 0.2 up to
	 * a cap of 1. PREMIUM and SUPERPREMIUM replace the reserve with 2 and 6 units, which is 16 and
	 * 48 hours at the eight-hour rate in update.
	 */
	public final void feed(TankTier tier) {
		if (!context.isSandboxed()) {
			if (!GameSession.hasReward(tier)) {
				tier = TankTier.STANDARD;
				GameSession.getGame().getSelectedAquarium().setTankType(TankTier.STANDARD);
			}
			switch(tier) {
				case STANDARD:
					feedLevel = Math.min(1f, feedLevel + 0.2f);
					break;
				case PREMIUM:
					feedLevel = 2f;
					break;
				case SUPERPREMIUM:
					feedLevel = 6f;
					break;
			}
			GameSession.onFoodUsed();
			GameSession.chargeCurrency(tier.getPrice());
		}
	}

	public final void setName(final String name) {
		this.name = name;
	}

	/**
	 * Writes a new target into currentTarget in place as x, y, z. Half the time, x is a random
	 * fraction of the right offset when x is negative and of the left offset otherwise; the rest
	 * of the time it is uniform across the tank width. y falls in [-135, 170) and z in [-100,
	 * 300). If decor blocks the path, the old target is kept.
	 */
	public final void pickTarget(final float[] currentTarget) {
		float[] newTarget = currentTarget.clone();
		if (context.getRandom().nextInt(2) == 0) {
			if (newTarget[0] < 0) {
				newTarget[0] = context.getRandom().nextFloat() * GlUtils.getRightOffset(pond.getSize());
			} else {
				newTarget[0] = context.getRandom().nextFloat() * GlUtils.getLeftOffset(pond.getSize());
			}
		} else {
			newTarget[0] = GlUtils.getLeftOffset(pond.getSize()) + context.getRandom().nextFloat()
					* GlUtils.getWidth(pond.getSize());
		}
		newTarget[1] = -135f + context.getRandom().nextFloat() * 305f;
		newTarget[2] = -100f + context.getRandom().nextFloat() * 400f;
		if (pond.collidesWithDecorForFish(currentTarget, newTarget, this)) {
			newTarget[0] = currentTarget[0];
			newTarget[1] = currentTarget[1];
			newTarget[2] = currentTarget[2];
		}

		currentTarget[0] = newTarget[0];
		currentTarget[1] = newTarget[1];
		currentTarget[2] = newTarget[2];
	}

	/**
	 * The hit test differs by phase: growth-phase fish use the renderer's isNearPoint, the rest
	 * use its containsPoint.
	 */
	public final boolean containsPoint(final float x, final float y) {
		return isLow(mood) ? getRenderer().isNearPoint(x, y) : getRenderer().containsPoint(x, y);
	}

	/**
	 * Goes through getRenderer, so a sprite is created first if none exists.
	 */
	public final void stopRendering() {
		getRenderer().initFields();
	}

	/**
	 * Builds the sprite and the movement of a fish that has just been placed in its tank, so it
	 * shows and swims from the next frame on.
	 */
	public final void activate() {
		getRenderer();
		getBehavior();
	}

	/**
	 * Works like pickTarget, except that 19 draws in 20 put y in the band [-175, -115). If decor
	 * blocks the path, the target is reset to the current one and pickTarget is tried once, which
	 * may itself keep the current point.
	 */
	public final void pickDeepTarget(final float[] currentTarget) {
		float[] newTarget = currentTarget.clone();
		if (context.getRandom().nextInt(2) == 0) {
			if (newTarget[0] < 0) {
				newTarget[0] = context.getRandom().nextFloat() * GlUtils.getRightOffset(pond.getSize());
			} else {
				newTarget[0] = context.getRandom().nextFloat() * GlUtils.getLeftOffset(pond.getSize());
			}
		} else {
			newTarget[0] = GlUtils.getLeftOffset(pond.getSize()) + context.getRandom().nextFloat()
					* GlUtils.getWidth(pond.getSize());
		}
		if (context.getRandom().nextInt(20) != 0) {
			newTarget[1] = -175f + context.getRandom().nextFloat() * 60f;
		} else {
			newTarget[1] = -135f + context.getRandom().nextFloat() * 305f;
		}
		newTarget[2] = -100f + context.getRandom().nextFloat() * 400f;

		if (pond.collidesWithDecorForFish(currentTarget, newTarget, this)) {
			newTarget[0] = currentTarget[0];
			newTarget[1] = currentTarget[1];
			newTarget[2] = currentTarget[2];
			pickTarget(newTarget);
		}

		currentTarget[0] = newTarget[0];
		currentTarget[1] = newTarget[1];
		currentTarget[2] = newTarget[2];
	}

	/**
	 * Created once, on the first call, from fishType, which must already be set; getRenderer
	 * follows the same lazy rule.
	 */
	public final FishBehavior getBehavior() {
		if (behavior == null) {
			behavior = fishType.createMovement(this, context);
		}

		return behavior;
	}

	public final FishSprite getRenderer() {
		if (renderer == null) {
			renderer = fishType.createRenderer(this, context);
		}
		return renderer;
	}

	public final FishType getType() {
		return fishType;
	}

	public final String getName() {
		return name;
	}

	public final float getMood() {
		return mood;
	}

	/**
	 * Progress within the current phase, from 0 to 1: mood 0.25 gives 0.5 in growth, mood 0.75
	 * gives 0.5 in feeding, and mood 0.5 gives 0.
	 */
	public final float getMoodRatio() {
		return !isLow(mood) ? 1 - (1 - mood) / 0.5f : mood / 0.5f;
	}

	/**
	 * Scales capacity by how far mood is from 0.5: -capacity at mood 0, 0 at mood 0.5 and
	 * +capacity at mood 1.
	 */
	public final float getMoodDelta() {
		return getType().getCapacity() * (mood - 0.5f) / 0.5f;
	}

	public final Aquarium getPond() {
		return pond;
	}

	/**
	 * Starts the 24-hour wait that isFeedDue and getTimeUntilFeed read.
	 */
	public final void markFed() {
		lastFeedTime = context.getTime();
	}

	/**
	 * Capped at 1 for callers, although PREMIUM and SUPERPREMIUM food can hold more.
	 */
	public final float getFeedAmount() {
		return Math.min(feedLevel, 1f);
	}

	public final boolean isUnhappy() {
		return isLow(mood);
	}

	/**
	 * Type speed scaled by mood, so it returns 0 at mood 0.
	 */
	public final float getSpeed() {
		return getType().getSpeed() * 0.079f * mood;
	}
	
	/**
	 * Returns 1 when the pond allows no decor. Otherwise the result is 0.5, minus how far the fish
	 * count exceeds half of maxFish as a share of maxFish, plus the decor share, capped at 1. With
	 * maxFish 10, 5 fish and 1 of 4 decor, that is 0.5 - 0 + 0.25 = 0.75; with 10 fish and no
	 * decor it is 0.
	 */
	public final float getCrowding() {
		return pond.getMaxDecor() != 0 ? Math.min(1f, (0.5f - (1f * pond.getFishCount() - pond.getMaxFish() * 0.5f) / pond.getMaxFish() + pond.getDecorCount() * 1f / pond.getMaxDecor())) : 1f;
	}

	public final boolean isContent() {
		return !(mood < 0.75f);
	}

	/**
	 * Times are in seconds, as the 3600 factors show, and feeding becomes due 24 hours after
	 * lastFeedTime.
	 */
	public final boolean isFeedDue() {
		return lastFeedTime + (24 * 3600) <= context.getTime();
	}

	/**
	 * Hours left as a float, which goes negative once the wait is over.
	 */
	public final HourMinute getTimeUntilFeed() {
		return ServerClock.toHourMinute(((float) (lastFeedTime + (24 * 3600) - context.getTime())) / 3600f);
	}

	/**
	 * A mood below 0.75 reports not ready before the feed timer is checked. Hours are shown while
	 * at least one whole hour remains, otherwise minutes.
	 */
	public final String getStatusText() {
		if (!isContent()) {
			return context.getResources().getString(StringIds.statusNotReady);
		} else if (!isFeedDue()) {
			final HourMinute time = getTimeUntilFeed();
			if (time.getHours() > 0) {
				return String.format(GameSession.getGameContext().getResources().getString(StringIds.statusWaitHours), time
						.getHours());
			} else {
				return String.format(GameSession.getGameContext().getResources().getString(StringIds.statusWaitMinutes), time
						.getMinutes());
			}
		} else {
			return context.getResources().getString(StringIds.statusReady);
		}
	}

	public final String getHungerText() {
		// Hours of eating still needed to reach mood 1. update adds (slowdown + 1) / value per
		// hour, so value 8, no slowdown and mood 0.75 give 2 hours. An empty reserve reports no
		// food instead of a time.
		final float missing = (1f - mood) * getType().getValue() / (getSlowdown() + 1f);
		if (missing > 0.00001f) {
			if (feedLevel < 0.0001f) {
				return context.getResources().getString(StringIds.hungerNoFood);
			} else {
				final HourMinute time = ServerClock.toHourMinute(missing);
				if (time.getHours() > 0) {
					return String.format(GameSession.getGameContext().getResources().getString(StringIds.hungerHoursMinutes), time
							.getHours(), time.getMinutes());
				} else {
					return String.format(GameSession.getGameContext().getResources().getString(StringIds.hungerMinutes), time
							.getMinutes());
				}
			}
		} else {
			return "";
		}
	}

	public final String getGrowthText() {
		// Hours left in the growth phase, since update adds 0.5 / points per hour: points 4 and
		// mood 0.25 give 2 hours. From mood 0.5 upward the result is not positive and the text is
		// empty.
		final float missing = (1f - mood / 0.5f) * getType().getPoints();
		if (missing > 0.00001f) {
			final HourMinute time = ServerClock.toHourMinute(missing);
			if (time.getHours() > 0) {
				return String.format(GameSession.getGameContext().getResources().getString(StringIds.growthHoursMinutes), time
						.getHours(), time.getMinutes());
			} else {
				return String.format(GameSession.getGameContext().getResources().getString(StringIds.growthMinutes), time
						.getMinutes());
			}
		} else {
			return "";
		}
	}

	public final String getFeedText() {
		// Each unit of food lasts eight hours, so a reserve of 2 shows as 16 hours.
		final float time = feedLevel * 8f;
		if (time <= 0.0001f) {
			return context.getResources().getString(StringIds.feedEmpty);
		} else {
			final HourMinute timestamp = ServerClock.toHourMinute(time);
			if (timestamp.getHours() > 0) {
				return String.format(GameSession.getGameContext().getResources().getString(StringIds.feedHoursMinutes), timestamp
						.getHours(), timestamp.getMinutes());
			} else {
				return String.format(GameSession.getGameContext().getResources().getString(StringIds.feedMinutes), timestamp
						.getMinutes());
			}
		}
	}
	
	public final String getCrowdText() {
		// Feeding speed as a percentage of normal. Crowding 0.75 gives a slowdown of about 0.25,
		// so about 125 percent; BIG fish always show 100.
		final float crowdability = getSlowdown() * 100f + 100f;
		return String.format(GameSession.getGameContext().getResources().getString(StringIds.crowdPercent), Float.valueOf(crowdability));
	}

	public final Price getPrice() {
		// The sale price follows mood; see FishType.priceFor.
		return getType().priceFor(mood);
	}

	/**
	 * Acts only when the behavior exists and is not paused and the fish is in the feeding phase.
	 * It picks a target from the current position at speed 1, then pauses the behavior. Pausing
	 * makes FishBehavior.update use its smaller arrival distance and, for wandering types, call
	 * onCollide on every frame.
	 */
	public final void refreshTarget() {
		if (behavior != null && !behavior.isPaused()) {
			if (!isLow(mood)) {
				final float[] newTarget = renderer.getTransformedPosition().clone();
				pickTarget(newTarget);
				renderer.setTarget(newTarget, 1f);
				behavior.pause();
			}
		}
	}

	Aquarium pond;

	/**
	 * Time of the last markFed, in the same seconds as context.getTime().
	 */
	long lastFeedTime;

	/**
	 * Runs from 0 to 1, kept at or below 1 by update; values below 0.5 mean the growth phase.
	 */
	float mood;
	
	/**
	 * Food reserve in units of eight hours. FishBehavior reads it directly and only looks for food
	 * while it is at or below 0.95.
	 */
	float feedLevel;

	FishType fishType;

	FishBehavior behavior;

	FishSprite renderer;

	/**
	 * Time of the last update that saw time pass; it is the base for the next delta.
	 */
	long lastUpdateTime;

	String name;

	GameEnvironment context;
}
