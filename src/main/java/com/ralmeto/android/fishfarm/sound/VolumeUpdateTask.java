package com.ralmeto.android.fishfarm.sound;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Runnable queued by SoundManager.updateVolumes. Under the manager's lock, it sets both channels
 * of every playing stream to the game's current volume fraction, through the SoundBackend when
 * GameSession supplies one and directly on the pool otherwise.
 */
final class VolumeUpdateTask implements Runnable {
	final SoundManager owner;

	VolumeUpdateTask(SoundManager owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.lock.lock();
		try {
			if (owner.released)
				return;

			// Entries of -1 are placeholders that playSound stores while a play call is in
			// progress, so there is no stream yet to adjust.
			for (Integer playingStreamId : owner.playingStreams.values())
				if (owner.soundPool != null && playingStreamId != -1)
				{
					SoundBackend backend = GameSession.getTasks();
					if (backend != null)
					{
						backend.setVolume(
								owner.soundPool,
								playingStreamId,
								GameSession.getGame().getVolumeFraction(),
								GameSession.getGame().getVolumeFraction());
					}
					else
					{
						owner.soundPool.setVolume(
								playingStreamId.intValue(),
								GameSession.getGame().getVolumeFraction(),
								GameSession.getGame().getVolumeFraction());
					}
				}
		} catch (Throwable e) {
		} finally {
			owner.lock.unlock();
		}
	}
}
