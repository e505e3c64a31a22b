/*
 * Movement for RAY fish: targets come from Fish.pickDeepTarget, mostly in its low y band, and
 * pausing reports no collision. Normal legs run at speeds in [0.3, 0.5) and slow legs at 0.05.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

public final class RayBehavior extends FishBehavior {

	public RayBehavior(Fish fish, GameEnvironment context) {
		super(fish, context);
	}

	@Override
	public final float getSpeedFactor(int index) {
		if (index == 1) {
			return 0.2f;
		} else if (index == 2) {
			return 0.3f;
		} else {
			return 0.05f;
		}
	}

	@Override
	public final boolean isRandomWander() {
		return false;
	}

	@Override
	public final boolean isTargetBased() {
		return true;
	}

}
