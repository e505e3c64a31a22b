/*
 * Default movement: targets come from Fish.pickTarget across the full height, and a collision is
 * reported on every frame while paused. Normal legs run at speeds in [0.4, 0.7) and slow legs at
 * 0.15.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

public final class StandardBehavior extends FishBehavior {

	public StandardBehavior(Fish fish, GameEnvironment context) {
		super(fish, context);
	}

	@Override
	public final float getSpeedFactor(int index) {
		if (index == 1) {
			return 0.3f;
		} else if (index == 2) {
			return 0.4f;
		} else {
			return 0.15f;
		}
	}

	@Override
	public final boolean isRandomWander() {
		return true;
	}

	@Override
	public final boolean isTargetBased() {
		return false;
	}

}
