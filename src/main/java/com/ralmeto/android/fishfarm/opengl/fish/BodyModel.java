package com.ralmeto.android.fishfarm.opengl.fish;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.LittleEndianInputStream;

import java.io.IOException;

/**
 * The constructor runs allocateBounds, then load, then onLoaded, so subclasses must not rely on
 * their own field initializers in these hooks.
 */
public abstract class BodyModel //model loaded from a raw resource, with its bounding box
{	
	protected int resId;
    protected float[] minBounds; //x, y, z
    protected float[] maxBounds;
    protected boolean loaded;
    
    protected BodyModel(int resId, GameEnvironment env)
    {
    	this.resId = resId;
    	allocateBounds();
    	// A failed load is recorded in loaded rather than thrown; onLoaded still runs afterwards.
    	loaded = load(env);
    	onLoaded();
    }

	/**
	 * reads the corners of the bounding box, the minimum first and then the maximum
	 */
	protected final void readBounds(LittleEndianInputStream stream) throws IOException
	{
		for(int i = 0; i < 3; i++)
		{
			minBounds[i] = stream.readLittleEndianFloat();
		}
		
		for(int i = 0; i < 3; i++)
		{
			maxBounds[i] = stream.readLittleEndianFloat();
		}
	}
	
	protected abstract boolean load(GameEnvironment env);
		
	protected void allocateBounds()
    {	
    	minBounds = new float[3];
    	maxBounds = new float[3];
    }
    
    protected void onLoaded()
    {
    	
    }

	public final float[] getMinBounds() {
		return minBounds;
	}
	
	public final float[] getMaxBounds() {
		return maxBounds;
	}
}
