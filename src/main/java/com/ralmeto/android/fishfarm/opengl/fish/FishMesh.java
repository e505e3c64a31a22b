/*
 * Loads a fish mesh from a little-endian raw resource, stored as four parts followed by a bounding
 * box, and keeps each part as a flat triangle list. The inherited constructor runs allocateBounds,
 * then load, then onLoaded, so load fills every buffer before onLoaded replaces each one with a
 * read-only view. readPart expands one part's indexed data into flat vertex and texture arrays.
 * load stores the four results in the A, B, C and D fields in stream order.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.LittleEndianInputStream;
import com.ralmeto.android.fishfarm.opengl.GlUtils;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class FishMesh extends BodyModel
{
	/**
	 * Number of vertices in each part after expansion, three per stored triangle; readPart sets
	 * them, and drawing code passes them to glDrawArrays.
	 */
	private int countA;
	private int countB;
	private int countC;
	private int countD;
	
	/**
	 * Package-private so drawing code in this package can hand them straight to GL; load fills
	 * them and onLoaded swaps each one for a read-only view.
	 */
	FloatBuffer texCoordsA;
	FloatBuffer vertexesA;
	FloatBuffer texCoordsB;
	FloatBuffer vertexesB;
	FloatBuffer texCoordsC;
	FloatBuffer vertexesC;
	FloatBuffer texCoordsD;
	FloatBuffer vertexesD;
	
    public FishMesh(int resId, GameEnvironment env)
    {
		super(resId, env);
	}
	
	 @Override
	protected final void allocateBounds()
    {	
    	super.allocateBounds();   	
    }
	
    @Override
	protected final void onLoaded()
    {	   
    	super.onLoaded();
    	
    	// A read-only view shares the content that load wrote but stops later code from writing
    	// into the mesh.
    	texCoordsC = texCoordsC.asReadOnlyBuffer();
       	vertexesC = vertexesC.asReadOnlyBuffer();
    	
       	texCoordsD = texCoordsD.asReadOnlyBuffer();
       	vertexesD = vertexesD.asReadOnlyBuffer();
       	
       	texCoordsB = texCoordsB.asReadOnlyBuffer();
       	vertexesB = vertexesB.asReadOnlyBuffer();
       	
       	texCoordsA = texCoordsA.asReadOnlyBuffer();
       	vertexesA = vertexesA.asReadOnlyBuffer();
       	
    }
	
	private MeshPart readPart(LittleEndianInputStream stream) throws IOException
	{
		MeshPart part = new MeshPart(this);
		
		int size = stream.readLittleEndianInt(); //vertex count
		// Heap buffer used only to expand the index list below; it is not kept after this method
		// returns.
		FloatBuffer positions = FloatBuffer.allocate(size * 3);
		for(int i = 0; i < positions.capacity(); i++)
		{
			positions.put(stream.readLittleEndianFloat());
		}
		
		// The stored value counts triangles, so it is tripled. With 2 triangles, count is 6, and 6
		// indices, 18 texture floats and 18 vertex floats follow in the stream.
		part.count = stream.readLittleEndianInt() * 3; //index count
		IntBuffer indexes = IntBuffer.allocate(part.count);
		for(int i = 0; i < indexes.capacity(); i++)
		{			
			int value = stream.readLittleEndianInt();
			indexes.put(value);
		}
		
		//read texture coordinates
		part.texCoords = GlUtils.allocateFloatBuffer(part.count * 3);
		for(int i = 0; i < part.texCoords.capacity(); i++)
		{
			// Absolute puts leave the buffer position at zero, so the buffer can be handed to GL
			// without a rewind.
			part.texCoords.put(i, stream.readLittleEndianFloat());
		}
		
		//fill vertex positions through indexes
		part.vertices = GlUtils.allocateFloatBuffer(part.count * 3);
		for(int i = 0; i < part.count; i++)
		{
			// Copies all three coordinates of the indexed position. An index at or past the vertex
			// count throws, and load catches that and returns false.
			part.vertices.put(i * 3  + 0, positions.get(indexes.get(i) * 3 + 0));
			part.vertices.put(i * 3  + 1, positions.get(indexes.get(i) * 3 + 1));
			part.vertices.put(i * 3  + 2, positions.get(indexes.get(i) * 3 + 2));
		}

		return part;
	}
	
	public final int getCountA()
	{
		return countA;
	}
	
	public final int getCountB()
	{
		return countB;
	}
	
	public final int getCountC()
	{
		return countC;
	}
	
	public final int getCountD()
	{
		return countD;
	}
	
	@Override
	protected final boolean load(GameEnvironment env)
    {	 
		boolean result;
		
		LittleEndianInputStream stream = null; 
		try
		{
			try
			{
				// Any Throwable while reading makes load return false. The stream is closed in
				// finally, and a failure to close is ignored.
				stream = new LittleEndianInputStream(env.getResources().openRawResource(resId));
				
				//read various parts to separate buffers
				MeshPart part = readPart(stream);
				countA = part.count;
				texCoordsA = part.texCoords;
				vertexesA = part.vertices;
				
				part = readPart(stream);
				countB = part.count;
				texCoordsB = part.texCoords;
				vertexesB = part.vertices;
				
				part = readPart(stream);
				countC = part.count;
				texCoordsC = part.texCoords;
				vertexesC = part.vertices;
				
				part = readPart(stream);
				countD = part.count;
				texCoordsD = part.texCoords;
				vertexesD = part.vertices;
				
				//read bounding box
				readBounds(stream);
							
				result = true;
			}
			catch(Throwable ex)
			{
				String errorMessage = "Could not read fish body for the following resource " + resId;
				result = false;
			}
		} finally
		{
			try
			{
				if (stream != null) {
					stream.close();
				}
			} catch (IOException ex) {

			}
		}
		return result;
    }
	
	
}
