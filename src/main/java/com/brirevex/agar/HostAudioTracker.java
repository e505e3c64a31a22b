/*
 * Applies an app-wide volume percentage on top of each player's own requested volume for media
 * players, sound pools and audio tracks. Created or registered players go into static lists that
 * hold weak references plus the last requested per-channel volume. The volume entry points store
 * the clamped request and pass the scaled value to the platform. reduceVolumes and restoreVolumes
 * change the percentage, then setVolumes reapplies it to every registered player still alive, and
 * to native code once enableNativeVolume has been called.
 */
package com.brirevex.agar;

import android.content.Context;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class HostAudioTracker {
	static int mCurrentVolume = 100;
	static boolean mNativeEnabled = false;
	static List<MediaPlayerInfo> mMediaPlayers = new ArrayList<MediaPlayerInfo>();
	static List<SoundPoolInfo> mSoundPools = new ArrayList<SoundPoolInfo>();
	static List<AudioTrackInfo> mAudioTracks = new ArrayList<AudioTrackInfo>();

	/*
	 * Shortcut for android_media_SoundPool_play.
	 */
	public static int SoundPoolPlay(final SoundPool soundPool, final int sound,
			final float leftVolume, final float rightVolume, final int priority,
			final int loop, final float rate) {
		
		return android_media_SoundPool_play(soundPool, sound, leftVolume, rightVolume, priority, loop, rate);
	}
	
	// only the upper bound is enforced
	static final float clamp(float vol) {
		if (vol > 1)
			vol = 1;
		return vol;
	}

	/*
	 * Library patches. Force volume control for various players based on
	 * requested volume multiplied by the current overall volume scaler.
	 */
	public static int android_media_AudioTrack_setStereoVolume(final AudioTrack track, float leftVolume, float rightVolume) // AudioTrack
	{
		leftVolume = clamp(leftVolume);
		rightVolume = clamp(rightVolume);
		// Only a registered track keeps its request; an unregistered track is still set below but
		// is not reapplied by setVolumes.
		for (final AudioTrackInfo ati : mAudioTracks) {
			if (ati.at.get() == track) {
				ati.leftVolume = leftVolume;
				ati.rightVolume = rightVolume;
				break;
			}
		}

		// Maps the request into the AudioTrack volume range and scales it by the current
		// percentage.
		return track.setStereoVolume(loudness(track, leftVolume), loudness(track, rightVolume));
	}

	public static MediaPlayer android_media_MediaPlayer_create(final Context context, final int resid) // MediaPlayer
	{
		// create can return null, so only a real player is registered and started at the current
		// percentage.
		final MediaPlayer mp = MediaPlayer.create(context, resid);
		if (mp != null)
			register(mp);
		return mp;
	}

	public static MediaPlayer android_media_MediaPlayer_create(final Context context, final Uri uri) // MediaPlayer
	{
		final MediaPlayer mp = MediaPlayer.create(context, uri);
		if (mp != null)
			register(mp);
		return mp;
	}

	public static MediaPlayer android_media_MediaPlayer_create(final Context context, final Uri uri,
			final SurfaceHolder holder) // MediaPlayer
	{
		final MediaPlayer mp = MediaPlayer.create(context, uri, holder);
		if (mp != null)
			register(mp);
		return mp;
	}

	public static void android_media_MediaPlayer_setVolume(final MediaPlayer mp, float leftVolume, float rightVolume) // MediaPlayer
	{
		// Clamping before storing means a request of 1.5 is kept as 1 and, at 50 percent, is set
		// as 0.5.
		leftVolume = clamp(leftVolume);
		rightVolume = clamp(rightVolume);
		for (final MediaPlayerInfo mpi : mMediaPlayers)
			if (mpi.mp.get() == mp) {
				mpi.leftVolume = leftVolume;
				mpi.rightVolume = rightVolume;
				break;
			}
		mp.setVolume(loudness(leftVolume), loudness(rightVolume));
	}

	public static int android_media_SoundPool_play(final SoundPool soundPool,
			final int sound, float leftVolume, float rightVolume,
			final int priority, final int loop, final float rate) {
		leftVolume = clamp(leftVolume);
		rightVolume = clamp(rightVolume);
		int streamId;
		// Plays first to obtain the stream id, then records the clamped request under that id if
		// the pool is registered.
		streamId = soundPool.play(sound, loudness(leftVolume),
				loudness(rightVolume), priority, loop, rate);
		for (final SoundPoolInfo spi : mSoundPools)
			if (spi.sp.get() == soundPool) {
				setStreamVolume(spi, streamId, leftVolume, rightVolume);
				break;
			}

		return streamId;
	}

	public static void android_media_SoundPool_setVolume(
			final SoundPool soundPool, final int stream, float leftVolume,
			float rightVolume) // SoundPool
	{
		leftVolume = clamp(leftVolume);
		rightVolume = clamp(rightVolume);
		for (final SoundPoolInfo spi : mSoundPools)
			if (spi.sp.get() == soundPool) {
				// Here the platform volume is changed only inside the loop, so for an unregistered
				// pool this call does nothing.
				soundPool.setVolume(stream, loudness(leftVolume),
						loudness(rightVolume));
				setStreamVolume(spi, stream, leftVolume, rightVolume);
				break;
			}
	}

	/**
	 * Implemented in native code; setVolumes passes the percentage here once enableNativeVolume
	 * has run.
	 */
	static native void setNativeVolume(int volume);

	/**
	 * Returns the current percentage; after this call, every setVolumes also passes the percentage
	 * to setNativeVolume.
	 */
	static int enableNativeVolume() {
		mNativeEnabled = true;
		return mCurrentVolume;
	}

	/**
	 * Scales 0..1 onto the AudioTrack range, applies the percentage, then adds the minimum; for a
	 * 0 to 1 range at 50 percent, 0.6 becomes 0.3.
	 */
	static final float loudness(final AudioTrack at, float volume) {
		volume *= (AudioTrack.getMaxVolume() - AudioTrack.getMinVolume());
		return loudness(volume) + AudioTrack.getMinVolume();
	}

	/**
	 * With a percentage of 100 the volume is unchanged and with 0 it is muted; 0.5 at 40 gives
	 * 0.2.
	 */
	static final float loudness(final float volume) {
		return mCurrentVolume * volume / 100f;
	}

	/**
	 * The percentage is absolute, not relative to the current one; 50 twice stays at 50.
	 */
	static void reduceVolumes(final int percent) {
		mCurrentVolume = percent;
		setVolumes();
	}

	public static void register(final AudioTrack at) {
		mAudioTracks.add(new AudioTrackInfo(at));
		at.setStereoVolume(loudness(1), loudness(1));
	}

	public static void register(final MediaPlayer mp) {
		mMediaPlayers.add(new MediaPlayerInfo(mp));
		mp.setVolume(loudness(1), loudness(1));
	}

	/**
	 * No volume is set here; per-stream volumes are recorded when streams are played or set.
	 */
	public static void register(final SoundPool sp) {
		mSoundPools.add(new SoundPoolInfo(sp));
	}

	/**
	 * Back to 100 percent, so each player returns to its own requested volume.
	 */
	static void restoreVolumes() {
		mCurrentVolume = 100;
		setVolumes();
	}

	// volumes holds a left/right pair per stream id, grown on demand
	private static synchronized void setStreamVolume(
			SoundPoolInfo spi, int stream, float left, float right) {
		// Stream s uses slots 2s and 2s+1; stream 3 needs length 8, so a length-4 array grows to 8
		// with the old pairs copied.
		if (stream * 2 + 2 > spi.volumes.length) {
			float[] new_volumes = new float[stream * 2 + 2];
			System.arraycopy(spi.volumes, 0, new_volumes, 0, spi.volumes.length);
			spi.volumes = new_volumes;
		}
		spi.volumes[stream * 2] = clamp(left);
		spi.volumes[stream * 2 + 1] = clamp(right);
		
	}

	public static int setVolume(AudioTrack at, float leftVolume, float rightVolume) {
		return android_media_AudioTrack_setStereoVolume(at, leftVolume, rightVolume);
	}

	public static void setVolume(MediaPlayer mp, float leftVolume, float rightVolume) {
		android_media_MediaPlayer_setVolume(mp, leftVolume, rightVolume);
	}

	/**
	 * Shares the class lock with setStreamVolume, so a volumes array is not replaced while it is
	 * walked here.
	 */
	private static synchronized void setVolumes() {
		if (mNativeEnabled)
			try {
				setNativeVolume(mCurrentVolume);
			} catch (final Exception e) {
				Log.i("BrirevexNative", "Exception", e);
				Agar.reportException(e);
			}
		// Players whose weak reference was cleared are skipped but stay in the list.
		for (final MediaPlayerInfo mpi : mMediaPlayers) {
			final MediaPlayer mp = mpi.mp.get();
			if (mp != null)
				try {
					mp.setVolume(loudness(mpi.leftVolume),
							loudness(mpi.rightVolume));
				}
				catch (final IllegalStateException e) { } // player not in a state that accepts volume changes
				catch (final Exception e) {
					Agar.LogDebug("MediaPlayer.setVolume", e); }
		}
		for (final SoundPoolInfo spi : mSoundPools) {
			final SoundPool sp = spi.sp.get();
			if (sp != null)
				for (int i = 0; i < spi.volumes.length; i += 2)
					try {
						sp.setVolume(i / 2, loudness(spi.volumes[i]),
								loudness(spi.volumes[i + 1]));
					}
					catch (final Exception e) {
						Agar.LogDebug("SoundPool.setVolume", e); }
		}
		for (final AudioTrackInfo ati : mAudioTracks) {
			final AudioTrack at = ati.at.get();
			if (at != null)
				try {
					at.setStereoVolume(loudness(at, ati.leftVolume), loudness(at, ati.rightVolume));
				}
				catch (final Exception e) {
					Agar.LogDebug("AudioTrack.setVolume", e); }
		}
	}
}
