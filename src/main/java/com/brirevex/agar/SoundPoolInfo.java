package com.brirevex.agar;

import android.media.SoundPool;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to one sound pool and its per-stream left and right volume pairs.
 */
class SoundPoolInfo
{
	float[] volumes = new float[0];
	WeakReference<SoundPool> sp;
	
	SoundPoolInfo(final SoundPool sp) {
		this.sp = new WeakReference<SoundPool>(sp);
	}
}
