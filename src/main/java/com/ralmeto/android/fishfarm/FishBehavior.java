/*
 * Steers one fish's sprite each frame. While the fish's reserve is low it chases the nearest food
 * particle; otherwise it picks a fresh target whenever the current one is reached, forced or held
 * too long. Subclasses supply three speed factors and two switches: isTargetBased chooses how
 * targets are drawn, and isRandomWander chooses whether a paused fish reports collisions. The
 * renderer holds the actual position and target, while this class keeps only timers and flags,
 * which saveTo and loadFrom persist next to the fish's own keys.
 */
package com.ralmeto.android.fishfarm;

import android.content.SharedPreferences;
import android.util.FloatMath;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.particles.Particle;

public abstract class FishBehavior {

	/**
	 * idleTimer starts at a random value below 5, so fish created together reach their slow leg at
	 * different times.
	 */
	public FishBehavior(Fish fish, GameEnvironment context) {
		this.fish = fish;
		this.context = context;
		hasTarget = false;
		paused = false;
		timer = 0;
		idleTimer = (this.context.getRandom().nextFloat() * 5f);
		forceTarget = false;
	}

	private static String formatKey(final String spec, final int aquaIndex, final int fishIndex) {
		return String.format(spec, aquaIndex, fishIndex);
	}

	/**
	 * Index 1 is the random spread and index 2 the minimum of the normal speed; any other index,
	 * here 3, is the slow speed used once idleTimer runs out.
	 */
	public abstract float getSpeedFactor(int index);

	public final void update(float delta) {
		float[] position = fish.getRenderer().getPosition();
		float[] target = fish.getRenderer().getTarget();
		timer += delta;
		hasTarget = false;
		idleTimer -= delta;

		if (!context.isSandboxed()) {
			// Food is sought only while the reserve is at or below 0.95, and never in sandboxed
			// mode.
			if (fish.feedLevel <= 0.95f) {
				Particle food = GameSession.getRenderer().getBackgroundRenderer().findNearest(fish.getRenderer().getPosition());
				if (food != null) {
					final float dist = food.distanceTo(fish.getRenderer().getPosition());
					// Within the sprite's size the particle is eaten: it leaves the scene at once,
					// and feeding runs later as a task posted to the menu with zero delay, outside
					// this frame.
					if (dist < fish.getRenderer().getSize()) {
						GameSession.getRenderer().getBackgroundRenderer().remove(food);
						GameSession.getMenu().postDelayed(new FishReleaseTask(this, food), 0l);
					} else if (dist < 2000f) {
						// pull the food towards the fish
						float[] dir = fish.getRenderer().getDirection().clone();
						GlUtils.scale3(dir, FloatMath.sqrt(dist) * 1.5f);
						// Only the x and z parts of the reversed heading move the particle.
						food.setVelocity(-dir[0], -dir[2]);
						hasTarget = true;
					}
					// Chasing food resets the timer, clears the pause and sets forceTarget, so the
					// first frame without food picks a fresh target at once; the early return
					// skips normal steering.
					fish.getRenderer().setTarget(food.getPosition(), 0.85f);
					timer = 0;
					paused = false;
					forceTarget = true;
					return;
				}
			}
		}

		// A paused wandering type reports a collision to the renderer on every frame until a new
		// target is picked.
		if (paused) {
			if (isRandomWander()) {
				fish.getRenderer().onCollide();
			}
		}
		// These are squared-distance arrival thresholds, so a paused fish must get closer before
		// it retargets.
		final float targetDist = paused ? 200f : 650f;
		
		// The target is replaced when forced, when reached, or when held longer than the
		// renderer's radius in timer units.
		if (forceTarget || GlUtils.distanceSquared3(position, target) < targetDist || timer > fish.getRenderer().getRadius()) {
			float[] newTarget = fish.getRenderer().getTransformedPosition().clone();

			forceTarget = false;
			paused = false;
			timer = 0;
			if (isTargetBased()) {
				fish.pickDeepTarget(newTarget);
			} else {
				fish.pickTarget(newTarget);
			}

			// While idleTimer is positive, speed is random in [factor 2, factor 1 + factor 2).
			// When it runs out, one slow leg at factor 3 follows, idleTimer restarts in [5, 15),
			// and timer starts up to half the radius along, which shortens that leg.
			if (idleTimer > 0) {
				fish.getRenderer().setTarget(newTarget, context.getRandom().nextFloat() * getSpeedFactor(1) + getSpeedFactor(2));
			} else {
				fish.getRenderer().setTarget(newTarget, getSpeedFactor(3));
				idleTimer = context.getRandom().nextFloat() * 10f + 5f;
				timer = context.getRandom().nextFloat() * fish.getRenderer().getRadius() * 0.5f;
			}
		}
	}

	/**
	 * Booleans are stored negated and read with a default of true, so a missing key loads as
	 * false. Every spec string here must match loadFrom exactly.
	 */
	public final void saveTo(final SharedPreferences.Editor editor, final int aquaIndex, final int fishIndex) {
		editor.putBoolean(formatKey("NBCK.A.%d.F.%d.DTM", aquaIndex, fishIndex), !hasTarget);
		editor.putBoolean(formatKey("NBCK.A.%d.F.%d.PA", aquaIndex, fishIndex), !paused);
		editor.putFloat(formatKey("NBCK.A.%d.F.%d.TLT", aquaIndex, fishIndex), PrefsScrambler.scrambleFloat(timer));
		editor
				.putFloat(formatKey("NBCK.A.%d.F.h%d.ST", aquaIndex, fishIndex), PrefsScrambler.scrambleFloat(idleTimer));
		editor.putBoolean(formatKey("NBCK.A.%d.F.%d.IFT", aquaIndex, fishIndex), !forceTarget);
	}

	/**
	 * A missing idleTimer key falls back to a fresh random value below 5, as in the constructor.
	 */
	public final void loadFrom(final SharedPreferences preferences, final int aquaIndex, final int fishIndex) {
		hasTarget = !preferences.getBoolean(formatKey("NBCK.A.%d.F.%d.DTM", aquaIndex, fishIndex), true);
		paused = !preferences.getBoolean(formatKey("NBCK.A.%d.F.%d.PA", aquaIndex, fishIndex), true);
		timer = PrefsScrambler.scrambleFloat(preferences.getFloat(formatKey("NBCK.A.%d.F.%d.TLT", aquaIndex, fishIndex),
				PrefsScrambler.scrambleFloat(0f)));
		idleTimer = PrefsScrambler.scrambleFloat(preferences.getFloat(formatKey("NBCK.A.%d.F.h%d.ST", aquaIndex,
				fishIndex), PrefsScrambler.scrambleFloat(context.getRandom().nextFloat() * 5f)));
		forceTarget = !preferences.getBoolean(formatKey("NBCK.A.%d.F.%d.IFT", aquaIndex, fishIndex), true);
	}

	public abstract boolean isRandomWander();

	public abstract boolean isTargetBased();

	public final boolean isPaused() {
		return paused;
	}

	public final void pause() {
		this.paused = true;
	}

	public final boolean hasTargetSet() {
		return hasTarget;
	}

	/**
	 * Time spent on the current target, reset on each retarget.
	 */
	protected float timer;

	/**
	 * Counts down to the next slow leg.
	 */
	protected float idleTimer;

	protected Fish fish;

	protected GameEnvironment context;
	
	/**
	 * Makes the next frame without food pick a new target regardless of distance.
	 */
	protected boolean forceTarget;

	/**
	 * True only in a frame where food is being pulled toward the fish.
	 */
	protected boolean hasTarget;

	protected boolean paused;
}
