/*
 * Base for loading fish type lists, with a helper that sorts a list in place using an
 * ItemComparator built around this sorter.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

import java.util.Collections;
import java.util.List;

public abstract class FishTypeSorter {
	
	public final void sortFish(final List<FishType> fishList) {
		final ItemComparator comparator = new ItemComparator(this);
		Collections.sort(fishList, comparator);
	}

	protected abstract List<FishType> loadFishTypes(final GameEnvironment context);
	
}
