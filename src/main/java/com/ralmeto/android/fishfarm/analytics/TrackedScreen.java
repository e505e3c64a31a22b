package com.ralmeto.android.fishfarm.analytics;

/**
 * Screens that can be reported to analytics.
 */
public enum TrackedScreen
{
	leaderboard,

	trophies,

	settings,

	foodType,

	convertTank,

	storeFish,

	storeDeco,

	storeTank,

	moneyExchange,

	moneyBuy,

	moneyFree,

	help
}
