/*
 * Maps each sound effect to a resource id from DrawableIds and to a loop count; FEED1, FEED2 and
 * FEED3 share one sound resource.
 */
package com.ralmeto.android.fishfarm.model;

import com.ralmeto.android.fishfarm.DrawableIds;

public enum SoundEffect {
	BUBBLES,
	BUTTON,
	CASH,
	FEED1,
	FEED2,
	FEED3,
	KNOCK,
	SPLASH,
	WATER;
	
	
	/**
	 * Returns 0 whatever the constant.
	 */
	public static int getDefaultValue() {
		return 0;
	}
	
	public final int getResourceId() {
		switch(this) {
		case BUBBLES:
			return DrawableIds.bubblesSound;
		case BUTTON:
			return DrawableIds.button;
		case CASH:
			return DrawableIds.cash;
		case FEED1:
			return DrawableIds.feedSound;
		case FEED2:
			return DrawableIds.feedSound;
		case FEED3:
			return DrawableIds.feedSound;
		case KNOCK:
			return DrawableIds.knock;
		case SPLASH:
			return DrawableIds.splashSound;
		case WATER:
			return DrawableIds.water;
			default:
				return 0;
		}
	}
	
	/**
	 * BUBBLES alone gets -1; every other sound gets 0.
	 */
	public final int getLoopCount() {
		switch(this) {
		case BUBBLES:
			return -1;
			default:
				return 0;
		}
	}
}
