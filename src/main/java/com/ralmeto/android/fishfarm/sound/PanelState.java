package com.ralmeto.android.fishfarm.sound;

/**
 * Two states a panel can be in: shown or closed.
 */
public enum PanelState
{
	shown,
	closed
}
