/*
 * SoundBackend that stores nothing and passes play and volume calls straight to the SoundPool.
 */
package com.ralmeto.android.fishfarm.sound;

import android.content.SharedPreferences;
import android.media.SoundPool;

public final class DefaultSoundBackend implements SoundBackend
{
	/**
	 * All four persistence methods are empty, so this backend keeps no state.
	 */
	@Override
	public void load(SharedPreferences preferences)
    {
    }

	@Override
    public void save(SharedPreferences.Editor preferencesEditor)
    {
    }

	@Override
    public void reset()
    {
    }

	@Override
    public void saveDefault(SharedPreferences.Editor preferencesEditor)
    {
    }

	@Override
	public void setVolume(SoundPool pool, int stream, float value, float value1)
	{
		pool.setVolume(stream, value, value1);
	}

	@Override
	public int play(SoundPool pool, int soundid, float leftVolume,
			float rightVolume, int priority, int loop)
	{
		// A playback rate of 1.0f plays the sample at normal speed.
		return pool.play(soundid, leftVolume, rightVolume, priority, loop, 1.0f);
	}

}
