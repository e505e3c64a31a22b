/*
 * Runnable that SoundLoadListener posts with a delay. When it runs, it hands a LoadCompleteTask to
 * the executor, so the repeated load check runs on the executor rather than on the thread that ran
 * this task.
 */
package com.ralmeto.android.fishfarm.sound;

import android.media.SoundPool;

import java.util.concurrent.ExecutorService;

final class LoadDelayTask implements Runnable {
	final SoundLoadListener owner;

	private final ExecutorService executor;

	private final SoundPool soundPool;

	private final int sampleId;

	private final int status;

	LoadDelayTask(SoundLoadListener owner, ExecutorService executor,
			SoundPool soundPool, int sampleId, int status) {
		this.owner = owner;
		this.executor = executor;
		this.soundPool = soundPool;
		this.sampleId = sampleId;
		this.status = status;
	}

	@Override
	public void run() {
		executor.execute(new LoadCompleteTask(this, soundPool, sampleId,
				status));
	}

}
