package com.ralmeto.android.fishfarm.sound;

/**
 * Three tab values; each name also appears in ScreenId.
 */
public enum MenuTab
{
	actions,
	achievements,
	store
}
