/*
 * The two tank list sort orders; toggle switches from either one to the other.
 */
package com.ralmeto.android.fishfarm.ui.components;

public enum SortType
{
	name, type;

	public final SortType toggle()
	{
		return this == name ? type : name;
	}
}
