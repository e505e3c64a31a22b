/*
 * Orders decorations for RenderQueue's sorted set by handing each comparison to
 * RenderQueue.compareDepth, so equal depths fall back to hash codes.
 */
package com.ralmeto.android.fishfarm.opengl;

import java.util.Comparator;

final class DepthComparator implements Comparator<Decoration>
{
	final RenderQueue queue;

	DepthComparator(RenderQueue renderQueue)
	{
		this.queue = renderQueue;
	}

	@Override
	public final int compare(Decoration par1, Decoration par2)
	{
		return RenderQueue.compareDepth(par1, par2);
	}
}
