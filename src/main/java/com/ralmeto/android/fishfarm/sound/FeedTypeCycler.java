/*
 * Cycles FEED1, FEED2, FEED3 in shared static state; each nextFeed call advances first, so the
 * first call returns FEED2.
 */
package com.ralmeto.android.fishfarm.sound;

import com.ralmeto.android.fishfarm.model.SoundEffect;

public final class FeedTypeCycler {
	
	static SoundEffect currentFeed = SoundEffect.FEED1;
	
	public static SoundEffect nextFeed(){
		
		if (currentFeed == SoundEffect.FEED1){
			currentFeed = SoundEffect.FEED2;
		} else if (currentFeed == SoundEffect.FEED2){
			currentFeed = SoundEffect.FEED3;
		} else if (currentFeed == SoundEffect.FEED3){
			currentFeed = SoundEffect.FEED1;
		}
		return currentFeed;
	}

}
