package com.ralmeto.android.fishfarm;

/**
 * the time in hours and minutes
 *
 */
public final class HourMinute {
	private int hours;
	private int minutes;
	
	public HourMinute(int hours, int minutes) {
		this.hours = hours;
		this.minutes = minutes;
	}

	/**
	 * @return the hours
	 */
	public final int getHours() {
		return this.hours;
	}

	/**
	 * @return the minutes
	 */
	public final int getMinutes() {
		return this.minutes;
	}
}
