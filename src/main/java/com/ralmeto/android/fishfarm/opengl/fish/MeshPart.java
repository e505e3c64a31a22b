package com.ralmeto.android.fishfarm.opengl.fish;

import java.nio.FloatBuffer;

/**
 * Temporary holder for one part read by FishMesh.readPart.
 */
final class MeshPart
{
	final FishMesh owner;
	FloatBuffer texCoords; //read directly from the stream
	FloatBuffer vertices; //expanded through the index list
	int count;
	
	MeshPart(FishMesh owner)
	{
		this.owner = owner;
	}
}
