/*
 * Orders aquariums by name using String.compareTo, which compares character codes and is
 * case-sensitive, so "Zebra" sorts before "angel".
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.Aquarium;

import java.util.Comparator;

/** comparator: sort by name */
final class NameComparator implements Comparator
{
	final SortableTanksListView	owner;

	NameComparator(final SortableTanksListView sortableAquariaListView)
	{
		this.owner = sortableAquariaListView;
	}

	@Override
	public final int compare(final Object object1, final Object object2)
	{
		int result = 0;

		final Aquarium f1 = (Aquarium) object1;
		final Aquarium f2 = (Aquarium) object2;

		// A null entry sorts before any aquarium and two nulls compare equal. Non-null aquariums
		// must have non-null names.
		if (f1 == null)
		{
			result = f2 == null ? 0 : -1;
		}
		else
		{
			if (f2 == null)
			{
				result = 1;
			}
			else
			{
				result = f1.getName().compareTo(f2.getName());
			}
		}

		return result;
	}
}
