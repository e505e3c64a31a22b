/*
 * Runnable posted by FishBehavior when a fish reaches a food particle; when run, it feeds that
 * fish with the particle's type unless the game is stopped outside sandboxed mode.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.particles.Particle;

final class FishReleaseTask implements Runnable {

	FishReleaseTask(FishBehavior behavior, Particle food) {
		this.behavior = behavior;
		this.particle = food;
	}

	@Override
	public final void run() {
		if ((!GameSession.isStopped())||behavior.context.isSandboxed()) {
			behavior.fish.feed(particle.getType());
		}
	}

	private final Particle particle;

	final FishBehavior behavior;

}
