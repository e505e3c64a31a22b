/*
 * Three menu visibility states: full menu, menu button only, or nothing.
 */
package com.ralmeto.android.fishfarm.model;

public enum MenuState {
	MENU_SHOWN,
	MENUBUTTON_SHOWN,
	NOTHING_SHOWN
}
