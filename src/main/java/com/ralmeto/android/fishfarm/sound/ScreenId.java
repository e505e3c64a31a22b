package com.ralmeto.android.fishfarm.sound;

/**
 * Nineteen screen identifiers; the MenuScreen, MenuTab and ActionType values reuse these names,
 * except ActionType.other.
 */
public enum ScreenId
{
	menuButton,
	main,
	actions,
	editFish,
	editDeco,
	convertTank,
	achievements,
	leaderboard,
	trophies,
	swap,
	store,
	storeFish,
	storeDeco,
	storeTank,
	getMoney,
	exchange,
	buyMoney,
	foodType,
	settings
}
