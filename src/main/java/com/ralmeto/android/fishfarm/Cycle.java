/*
 * Keeps one shared, ordered list of cycles taken from the game environment. Callers can use it to
 * find a cycle's position, get the first entry or the entry at an index, or step to the next
 * entry, wrapping around at the end.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

import java.util.List;

public final class Cycle
{
	private int id;
	/**
	 * Loaded from the first environment passed to any method; nothing in this class resets it, so
	 * later environments are never consulted.
	 */
	private static List<Cycle> list;

	public Cycle(int varId)
	{
		id = varId;
	}

	public static int indexOfItem(GameEnvironment environment, Cycle cycle)
	{
		List<Cycle> cycles = loadList(environment);
		int index = cycles.indexOf(cycle);
		// A cycle not in the list maps to position 0 instead of -1, so callers get a valid index
		// whenever the list is non-empty.
		if (index == -1)
		{
			return 0;
		}
		return index;
	}

	public static Cycle first(GameEnvironment environment)
	{
		List<Cycle> cycles = loadList(environment);
		return cycles.get(0);
	}

	public static Cycle at(GameEnvironment environment, int index)
	{
		List<Cycle> cycles = loadList(environment);
		// Indexes at or past the end fall back to 0; with three cycles, at(env, 5) returns the
		// first one.
		if (cycles.size() <= index)
		{
			index = 0;
		}
		List<Cycle> reloaded = loadList(environment);
		return reloaded.get(index);
	}

	public static Cycle next(GameEnvironment environment, Cycle getCycle)
	{
		List<Cycle> cycles = loadList(environment);
		int index = cycles.indexOf(getCycle);
		Cycle cycle = null;
		// Both an unknown cycle and the last one wrap to the first entry; with three cycles, the
		// next of index 2 is index 0.
		if (index == -1 || index == cycles.size() - 1)
		{
			cycle = cycles.get(0);
		}
		else
		{
			cycle = cycles.get(index +1);
		}
		return cycle;
	}

	public final int getId()
	{
		return id;
	}

	private static List<Cycle> loadList(GameEnvironment environment)
	{
		if (list == null)
		{
			list = environment.getTabs();
		}
		return list;
	}

}
