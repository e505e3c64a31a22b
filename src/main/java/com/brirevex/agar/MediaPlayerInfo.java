package com.brirevex.agar;

import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

/**
 * Remembers the requested stereo volume of one media player through a weak reference so setVolumes
 * can reapply it.
 */
class MediaPlayerInfo
{
	float leftVolume = 1, rightVolume = 1;
	WeakReference<MediaPlayer> mp;
	
	MediaPlayerInfo(final MediaPlayer mp) {
		this.mp = new WeakReference<MediaPlayer>(mp);
	}
}
