/*
 * Orders fish types for a sorter. Nulls come first, then fish sort by ascending group id, then by
 * coin price within the same group.
 */
package com.ralmeto.android.fishfarm;

import java.util.Comparator;

final class ItemComparator implements Comparator
{

	final FishTypeSorter owner;

	ItemComparator(FishTypeSorter sorter)
	{
		owner = sorter;
	}

	@Override
	public final int compare(Object left, Object right)
	{
		final FishType leftFish = (FishType) left;
		final FishType rightFish = (FishType) right;
		if (leftFish == null)
		{
			if (rightFish == null)
			{
				return 0;
			}
			else
			{
				return -1;
			}
		}
		else if (rightFish == null)
		{
			return 1;
		}
		else if (leftFish.getGroupId() > rightFish.getGroupId())
		{
			return 1;
		}
		else if (leftFish.getGroupId() < rightFish.getGroupId())
		{
			return -1;
		}
		else if (leftFish.getCoinPrice().covers(rightFish.getCoinPrice()))
		{
			return 1;
		}
		else if (rightFish.getCoinPrice().covers(leftFish.getCoinPrice()))
		{
			return -1;
		}
		else
		{
			return 0;
		}
	}

}
