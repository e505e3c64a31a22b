/*
 * Flags scroll events that reverse direction within 50 ms of the last accepted event.
 */
package com.ralmeto.android.fishfarm.infrastructure;

public final class ScrollRepeatFilter {
	
	final long windowMillis = 50;
	boolean lastNegative;
	boolean lastPositive;

	long lastTimeMillis;

	// True when the direction reverses within the time window
	public boolean isRepeatedScroll(float f) {
		boolean result = false;

		// A gap longer than the window resets the state without recording this event's direction,
		// so the next event only primes it. For example, +1 at 0 ms, +1 at 10 ms and -1 at 20 ms
		// makes the third call return true. A flagged event does not refresh the timestamp.
		if (System.currentTimeMillis() > lastTimeMillis + windowMillis) {
			lastNegative = false;
			lastPositive = false;
			lastTimeMillis = System.currentTimeMillis();
		} else {
			if ((f < 0) && lastPositive) {
				result = true;
			} else if ((f > 0) && lastNegative) {
				result = true;
			} else {
				lastTimeMillis = System.currentTimeMillis();
				lastNegative = f < 0;
				lastPositive = f > 0;
			}
		}

		return result;
	}

}
