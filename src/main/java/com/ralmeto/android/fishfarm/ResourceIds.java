/*
 * Exposes selected drawable and string-array resource ids as public constants, so other code can
 * reach them through one class.
 */
package com.ralmeto.android.fishfarm;

public final class ResourceIds
{

	public static final int firstResourceId = R.drawable.background_column_menu_left;

	public static final int secondResourceId = R.array.interactionModes;

	public static final int thirdResourceId = R.drawable.background_main_tile;

	public static final int fishNames = R.array.fishNames;

	public static final int menuTips = R.array.menuTips;

}
