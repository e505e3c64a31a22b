/*
 * Orders aquariums by water type and, within the same type, by case-sensitive name; null entries
 * sort first and two nulls compare equal.
 */
package com.ralmeto.android.fishfarm.ui.components;

import com.ralmeto.android.fishfarm.Aquarium;

import java.util.Comparator;

final class TypeThenNameComparator implements Comparator
{
	final SortableTanksListView	owner;

	TypeThenNameComparator(final SortableTanksListView sortableAquariaListView)
	{
		this.owner = sortableAquariaListView;
	}

	@Override
	public final int compare(final Object object1, final Object object2)
	{
		int result = 0;

		final Aquarium f1 = (Aquarium) object1;
		final Aquarium f2 = (Aquarium) object2;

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
				result = f1.getWaterType().compareTo(f2.getWaterType());
				// Equal water types fall back to the name; for example, "Alpha" sorts before
				// "Beta" within one type.
				if (result == 0)
				{
					result = f1.getName().compareTo(f2.getName());
				}
			}
		}

		return result;
	}
}
