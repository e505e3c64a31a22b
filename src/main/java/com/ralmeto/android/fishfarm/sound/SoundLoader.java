/*
 * Background task that loads every SoundEffect resource into the manager's pool at priority 1. It
 * collects sample ids in a local map and copies them into streamIds at the end, unless the manager
 * was released in the meantime.
 */
package com.ralmeto.android.fishfarm.sound;

import android.content.Context;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;

import java.util.HashMap;

final class SoundLoader implements Runnable {
	final SoundManager owner;

	SoundLoader(SoundManager owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		Context appContext = GameSession.getActivityContext();
		if (GameSession.isStopped() || appContext == null)
			return;

		// And load up the sounds, storing the
		// generated soundpool sample IDs in a hashmap
		HashMap<SoundEffect, Integer> streamIds = new HashMap<SoundEffect, Integer>();

		for (SoundEffect sound : SoundEffect.values())
		{
			owner.lock.lock();
			try {
				// Checked for each effect, so loading stops once release clears loaded or the
				// pool.
				if (owner.loaded && owner.soundPool != null)
				{
					// The lock is released during the load call so other users of the manager are
					// not held up, then taken again to record the result; a load that throws
					// records sample id 0.
					owner.lock.unlock();

					int result = 0;
					try {
						result = owner.soundPool.load(appContext, sound
								.getResourceId(), 1);
					} catch (Throwable e) {
					} finally {
						owner.lock.lock();
					}

					streamIds.put(sound, result);
				}
			} catch (Throwable e) {
			} finally {
				owner.lock.unlock();
			}
		}
		owner.lock.lock();
		try {
			if (!owner.loaded)
				return;
			owner.streamIds.putAll(streamIds);
		} catch (Throwable e) {
		} finally {
			owner.lock.unlock();
		}
	}

}
