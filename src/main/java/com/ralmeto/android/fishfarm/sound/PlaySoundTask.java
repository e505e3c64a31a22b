/*
 * Runnable that calls SoundManager.playSound for one effect; scheduleSound queues it on the
 * executor so playback runs away from the caller's thread.
 */
package com.ralmeto.android.fishfarm.sound;

import com.ralmeto.android.fishfarm.model.SoundEffect;

final class PlaySoundTask implements Runnable {
	final SoundManager owner;

	PlaySoundTask(SoundManager owner, SoundEffect soundEffect) {
		this.owner = owner;
		this.effect = soundEffect;
	}
	private final SoundEffect effect;

	@Override
	public void run() {
		owner.playSound(effect);
	}

}
