/*
 * Persistable hook that SoundManager and VolumeUpdateTask use for play and volume calls whenever
 * GameSession.getTasks returns one.
 */
package com.ralmeto.android.fishfarm.sound;

import android.media.SoundPool;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;

public interface SoundBackend extends StatePersistable {
	
	void setVolume (SoundPool pool, int stream, float value, float value1);
	
	int play (SoundPool pool, int soundid, float leftVolume, float rightVolume, int priority, int loop);

}
