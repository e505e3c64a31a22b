/*
 * Draws a mesh from a positions array that subclasses or the caller change between frames. Each
 * draw unrolls indexed triangles into a flat array, copies it into a float buffer, and issues one
 * GL_TRIANGLES draw with the mesh's texture coordinates.
 */
package com.ralmeto.android.fishfarm.opengl.fish.mesh;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.ralmeto.android.fishfarm.opengl.GlUtils;

public abstract class MeshRenderer {

    /**
     * Structure of the mesh being drawn.
     */
    private MeshBuffers mesh;

    /**
     * Model-space vertex data.
     */
    protected float[] positions;

    /**
     * Model-space vertex data buffer.
     */
    protected FloatBuffer    buffer;
    /**
     * Scratch array of unrolled vertex data, reused across draws and reallocated only when the
     * triangle count changes.
     */
    float[] munch = null;
    
    /**
     * Constructs an OpenGL encapsulation object using the structure-defining
     * object passed into this constructor.
     *
     * @param  mesh  provides structural definition for this object
     */
    protected MeshRenderer( MeshBuffers mesh, float[] positions )
    {
        super();
        this.mesh = mesh;
        this.positions = positions;
        // Sized to three floats per index, which holds every unrolled triangle vertex.
        this.buffer = GlUtils.allocateFloatBuffer( mesh.vertexCount * 3 );
    }

    /**
     * Draws the mesh as a list of triangles.
     *
     * @param  gl  active OpenGL1.0 interface
     */
    public final void draw( GL10 gl )
    {
        int triangleCount = mesh.triangleCount;
        int munchLength = triangleCount * 3 * 3;
        if( munch == null || munch.length != munchLength )
            munch = new float[munchLength];
        int[] indices = mesh.indices;
        // Triangle i takes indices 3i to 3i+2 and writes their XYZ into nine consecutive floats.
        for( int i = 0; i < triangleCount; i++ ) {
            int stubIndex = i * 3;
            int munchIndex0 = i * 3 * 3 + 0;
            int munchIndex1 = i * 3 * 3 + 3;
            int munchIndex2 = i * 3 * 3 + 6;

            munch[munchIndex0 + 0] = positions[indices[stubIndex + 0] * 3 + 0];
            munch[munchIndex0 + 1] = positions[indices[stubIndex + 0] * 3 + 1];
            munch[munchIndex0 + 2] = positions[indices[stubIndex + 0] * 3 + 2];

            munch[munchIndex1 + 0] = positions[indices[stubIndex + 1] * 3 + 0];
            munch[munchIndex1 + 1] = positions[indices[stubIndex + 1] * 3 + 1];
            munch[munchIndex1 + 2] = positions[indices[stubIndex + 1] * 3 + 2];

            munch[munchIndex2 + 0] = positions[indices[stubIndex + 2] * 3 + 0];
            munch[munchIndex2 + 1] = positions[indices[stubIndex + 2] * 3 + 1];
            munch[munchIndex2 + 2] = positions[indices[stubIndex + 2] * 3 + 2];
        }
        buffer.position( 0 );
        buffer.put( munch );
        buffer.position( 0 );
        gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
        gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
        gl.glVertexPointer( 3, GL10.GL_FLOAT, 0, buffer );
        // Texture coordinates are read as three floats per unrolled vertex, in the same order as
        // munch.
        gl.glTexCoordPointer( 3, GL10.GL_FLOAT, 0, mesh.texCoords );
        gl.glDrawArrays( GL10.GL_TRIANGLES, 0, mesh.vertexCount );
        gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
        gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
    }
}
