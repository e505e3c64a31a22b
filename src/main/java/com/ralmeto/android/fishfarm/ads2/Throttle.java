package com.ralmeto.android.fishfarm.ads2;

/**
 * Holds the game time of the companion offer's last showing; zero means never shown.
 */
public final class Throttle {
	/**
	 * Package-private, so only classes in ads2 read or stamp it.
	 */
	long lastTime = 0;
}
