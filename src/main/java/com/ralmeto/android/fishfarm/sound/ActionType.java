/*
 * Thirteen action values; all but other share their names with ScreenId constants.
 */
package com.ralmeto.android.fishfarm.sound;

public enum ActionType
{
	editFish,
	convertTank,
	leaderboard,
	trophies,
	swap,
	storeFish,
	storeDeco,
	storeTank,
	exchange,
	buyMoney,
	foodType,
	settings,
	other;
}
