/*
 * Remembers the last requested stereo volume of one audio track through a weak reference.
 */
package com.brirevex.agar;

import android.media.AudioTrack;

import java.lang.ref.WeakReference;

class AudioTrackInfo
{
	float leftVolume = 1, rightVolume = 1;
	WeakReference<AudioTrack> at;

	AudioTrackInfo(final AudioTrack at) {
		this.at = new WeakReference<AudioTrack>(at);
	}
}
