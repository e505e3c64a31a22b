package com.ralmeto.android.fishfarm.sound;

/**
 * Two screen values; both names also appear in ScreenId.
 */
public enum MenuScreen
{
	menuButton,
	
	main
}
