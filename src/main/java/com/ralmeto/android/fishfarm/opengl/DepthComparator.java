package com.ralmeto.android.fishfarm.opengl;

import java.util.Comparator;

final class DepthComparator implements Comparator<DepthDrawable>
{
	/**
	 * Held but not used in compare.
	 */
	final RenderQueue queue;

	DepthComparator(RenderQueue renderQueue)
	{
		this.queue = renderQueue;
	}

	@Override
	public final int compare(DepthDrawable par1, DepthDrawable par2)
	{
		// Delegates so the ordering lives in one place, RenderQueue.compareDepth.
		return RenderQueue.compareDepth(par1, par2);
	}
}
