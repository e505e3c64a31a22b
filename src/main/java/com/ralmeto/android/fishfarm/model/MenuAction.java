/*
 * Menu commands as plain constants, with no data or behaviour attached.
 */
package com.ralmeto.android.fishfarm.model;

public enum MenuAction {
	NONE,
	HELP,
	SETTINGS,
	FEEDCHANGE,
	CONVERTAQUARIUM,
	RENAMETANK,
	BUY_FISH,
	BUY_DECOITEM,
	TROPHIES,
	BUY_EXPAND_TANKS,
	EDIT_FISH,
	SWAP_TANKS,
	RENAMEFISH,
	GETMONEY,
	LEADERBOARD
}
