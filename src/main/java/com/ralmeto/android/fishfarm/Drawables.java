package com.ralmeto.android.fishfarm;

/**
 * Drawable ids gathered as named constants.
 */
public final class Drawables
{

	/**
	 * Like every id from R, this value is only valid within the build that produced it and must
	 * not be saved across installs.
	 */
	public static final int icon = R.drawable.app_icon;

}
