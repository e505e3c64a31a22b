/*
 * The two actions offered for tanks: buy a new tank, or expand the selected one.
 */
package com.ralmeto.android.fishfarm.ui.components;

public enum TankBuyAction
{
	BUY, EXPAND
}
