package com.ralmeto.android.fishfarm.sound;

import android.media.AudioManager;
import android.media.SoundPool;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Sound manager using a {@link SoundPool} that is created lazily and loads
 * all sound effects in the background.
 */
public final class SoundManager
{

	/**
	 * Created lazily by initialize and set to null again by release; every access goes through
	 * lock.
	 */
	SoundPool soundPool;

	HashMap<SoundEffect, Integer> streamIds;

	HashMap<SoundEffect, Integer> playingStreams;

	Set<SoundEffect> pendingSounds;

	/**
	 * Fair lock, so the loader, the listener and the play calls take turns in arrival order.
	 */
	ReentrantLock lock = new ReentrantLock(true);

	boolean released = false;

	boolean loaded = false;
	
	/**
	 * Idempotent: only the first call after construction or release builds the pool and starts
	 * loading.
	 */
	private void initialize() {

		lock.lock();
		try {
			if (soundPool != null)
				return;

			SoundBackend backend = GameSession.getTasks();
			// one stream per sound effect
			soundPool = new SoundPool(SoundEffect.values().length,
					AudioManager.STREAM_MUSIC, 0);

			if (backend != null)
			{
				SoundPool pool = soundPool;
			}

			streamIds = new HashMap<SoundEffect, Integer>();
			playingStreams = new HashMap<SoundEffect, Integer>();
			pendingSounds = new HashSet<SoundEffect>();

			soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));

			// Without an executor nothing is loaded and loaded stays false, so playSound returns
			// early until a later call finds one.
			ExecutorService executor = GameSession.getExecutor();
			if (executor != null)
			{
				executor.execute(new SoundLoader(this));
				loaded = true;
				released = false;
			}
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Drops all maps and the pool; a later initialize builds everything again from scratch.
	 */
	public void release() {

		try {
			lock.lock();

			streamIds = null;
			playingStreams = null;
			pendingSounds = null;

			if (soundPool != null) {
				soundPool.release();
				soundPool = null;
			}

			released = true;
			loaded = false;
		} catch (Throwable e) {
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Stops the given sound if it is still playing.
	 * 
	 * The actual SoundPool call is queued on the executor.
	 * 
	 * @param soundEffect
	 *            the sound effect to stop
	 */
	public void stopSound(SoundEffect soundEffect) {

		try {
			lock.lock();

			// playingStreams is null before initialize, so this check also keeps the get below
			// from failing.
			if (!loaded)
				return;

			Integer playingStreamId = playingStreams.get(soundEffect);

			if (playingStreamId != null) {

				// A value of -1 marks a play in flight that has no real stream yet, so there is
				// nothing to stop.
				if (playingStreamId != -1 && !GameSession.isStopped()) {

					/*
					 * stop the stream on the executor.
					 */
					GameSession.getExecutor().execute(
							new StopSoundTask(this, playingStreamId));
				}

				/*
				 * remove it from the playing streams right away.
				 */
				playingStreams.remove(soundEffect);
			}
		} catch (Throwable e) {
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Stops every effect that is still playing, the looping bubbles included.
	 */
	public void stopAll() {

		for (SoundEffect soundEffect : SoundEffect.values())
			stopSound(soundEffect);
	}

	/**
	 * Calls initialize first so a volume change before the first sound still creates the pool.
	 */
	public void updateVolumes() {

		initialize();

		ExecutorService executor = GameSession.getExecutor();
		if (!GameSession.isStopped() && executor != null) {
			/*
			 * update the volumes on the executor.
			 */
			executor.execute(new VolumeUpdateTask(this));
		}
	}

	/**
	 * Plays an effect now, or marks it pending when its sample has not loaded so the load listener
	 * can play it later.
	 */
	public void playSound(SoundEffect soundEffect) {

		if (GameSession.isStopped()) 
			return;

		// The looping bubbles follow the music setting at their callers; every other effect
		// plays only while sound effects are switched on.
		if (soundEffect != SoundEffect.BUBBLES && !GameSession.getGame().isSoundEffectsOn())
			return;

		initialize();

		try {
			lock.lock();
			// Checked again under the lock because the session may have stopped, or release may
			// have run, since the check above.
			if (GameSession.isStopped() || !loaded || released)
				return;

			Integer soundId = streamIds.get(soundEffect);

			/*
			 * make it pending maybe if not available.
			 */
			if (soundId == null)
				pendingSounds.add(soundEffect);

			if (soundId == null)
				return;

			/*
			 * avoid multiple bubbles.
			 */
			if (soundEffect == SoundEffect.BUBBLES
					&& playingStreams.containsKey(soundEffect))
				return;

			/*
			 * always stop first.
			 */
			stopSound(soundEffect);

			// Playback goes ahead only while the game runs; otherwise the effect
			// is stopped and nothing new starts.
			if (!GameSession.isActive())
				return;

			/*
			 * add a temporary stream for now to suppress multiple calls of
			 * this.
			 */
			playingStreams.put(soundEffect, -1);

			// The lock is held once here, so this single unlock frees it while the pool plays; it
			// is taken again in the finally so the outer finally still pairs up.
			lock.unlock();
			int streamId = 0;
			try {
				SoundBackend backend = GameSession.getTasks();
				if (backend != null)
				{
					streamId = backend.play(
							soundPool,
							soundId.intValue(),
							GameSession.getGame().getVolumeFraction(),
							GameSession.getGame().getVolumeFraction(),
							SoundEffect.getDefaultValue(), soundEffect
									.getLoopCount());
				}
				else
				{
					streamId = soundPool.play(
							soundId,
							GameSession.getGame().getVolumeFraction(),
							GameSession.getGame().getVolumeFraction(),
							SoundEffect.getDefaultValue(), soundEffect
									.getLoopCount(), 1.0f);
				}
			} catch (Throwable e) {
			} finally {
				lock.lock();
			}

			String debugMsg = "play sound: " + soundEffect.name()
					+ " led to " + streamId;

			// A stream id of 0 means the pool could not play, so the effect is retried when a load
			// completes.
			if (streamId == 0) {
				playingStreams.remove(soundEffect);
				pendingSounds.add(soundEffect);
			} else
				playingStreams.put(soundEffect, streamId);

		} catch (Throwable e) {
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Runs playSound on the executor instead of the calling thread.
	 */
	public void scheduleSound(SoundEffect soundEffect) {

		if (!GameSession.isStopped())
			GameSession.getExecutor().execute(new PlaySoundTask(this, soundEffect));
	}
	
}
