/*
 * FishModel subtype that only forwards its resource id and environment upward.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

public final class SegmentChainB extends FishModel
{	
	public SegmentChainB(int resId, GameEnvironment env)
    {
		super(resId, env);
	}
}
