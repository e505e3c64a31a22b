/*
 * Holds the shared mesh data that renderers and deformers read: base vertices, read-only texture
 * coordinates and triangle indices.
 */
package com.ralmeto.android.fishfarm.opengl.fish.mesh;

import java.nio.FloatBuffer;

public abstract class MeshBuffers {

    /**
     * Object-space vertex data.
     */
    float[] baseVertices;

    /**
     * Texture coordinate buffer.
     */
    FloatBuffer texCoords;

    /**
     * Index data.
     */
    int[] indices;

    /**
     * Index count.
     */
    int vertexCount;

    /**
     * Triangle count.
     */
    int triangleCount;

    public final void setTexCoords( FloatBuffer texCoords )
    {
        this.texCoords = !texCoords.isReadOnly() ?
            texCoords.asReadOnlyBuffer() : texCoords;
    }

    public final void setBaseVertices( float[] baseVertices )
    {
        // A copy is kept, so later edits to the caller's array do not change it.
        this.baseVertices = baseVertices.clone();
    }

    public final void setIndices( int[] indices )
    {
        this.indices        = indices;
        this.vertexCount    = this.indices.length;
        // Integer division drops leftover indices; for example 10 indices give 3 triangles.
        this.triangleCount = this.vertexCount / 3;
    }
}
