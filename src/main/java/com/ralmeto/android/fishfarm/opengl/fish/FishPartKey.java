/*
 * Map key pairing a FishKind with an index; two keys are equal when they hold the same part
 * reference and the same index, and the hash XORs the part's hash with the index.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import com.ralmeto.android.fishfarm.model.FishKind;

final class FishPartKey
{
	public FishKind part;
	public int index;
	public FishPartKey(FishKind part, int index)
	{
		this.part = part;
		this.index = index;
	}
	
	@Override
	public final boolean equals(Object o)
	{	
		if(this == o) return true;
		else if(o instanceof FishPartKey) 
		{
			FishPartKey fpk = (FishPartKey)o;
			if(fpk.part == part && fpk.index == index) return true;
		}
			
		return false;
	}
	
	@Override
	public final int hashCode()
	{
		return (part == null ? 0 : part.hashCode()) ^ new Integer(index).hashCode();
	}
}
