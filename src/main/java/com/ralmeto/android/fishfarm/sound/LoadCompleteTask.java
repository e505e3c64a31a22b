package com.ralmeto.android.fishfarm.sound;

import android.media.SoundPool;

/**
 * Runnable that repeats a load-completion event for the SoundLoadListener reached through its
 * LoadDelayTask. It passes the same pool, sample id and status, so the listener checks the sample
 * again.
 */
final class LoadCompleteTask implements Runnable {
	final LoadDelayTask owner;

	private final SoundPool soundPool;

	private final int sampleId;

	private final int status;

	LoadCompleteTask(LoadDelayTask owner, SoundPool soundPool, int sampleId,
			int status) {
		this.owner = owner;
		this.soundPool = soundPool;
		this.sampleId = sampleId;
		this.status = status;
	}

	@Override
	public void run() {
		/*
		 * check if we got it this time.
		 */

		owner.owner.onLoadComplete(soundPool, sampleId, status);
	}

}
