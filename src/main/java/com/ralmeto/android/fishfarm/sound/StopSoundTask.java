package com.ralmeto.android.fishfarm.sound;

/**
 * Runnable queued by SoundManager.stopSound that stops one stream on the owner's pool; it does
 * nothing once the pool is gone.
 */
final class StopSoundTask implements Runnable {
	final SoundManager owner;

	StopSoundTask(SoundManager owner, Integer playingStream) {
		this.owner = owner;
		this.streamId = playingStream;
	}

	private final Integer streamId;

	@Override
	public void run() {
		if (owner.soundPool != null)
			owner.soundPool.stop(streamId);
	}
}
