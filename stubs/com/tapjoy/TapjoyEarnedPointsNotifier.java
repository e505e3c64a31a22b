package com.tapjoy;

/**
 * Stand-in for Tapjoy's earned-points callback.
 */
public interface TapjoyEarnedPointsNotifier
{
	void earnedTapPoints(int amount);
}
