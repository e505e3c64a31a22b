package com.ralmeto.android.fishfarm.opengl.fish.mesh;

public final class ShapeMesh extends WeightedMesh
{
    /**
     * indexCount follows indices3, so both keyframe arrays need at least indexCount * 3 floats.
     */
    public final void setKeyframes( float[] startPositions, float[] endPositions, int[] indices3 )
    {
        this.startPositions   = startPositions;
        this.endPositions     = endPositions;
        this.indices3         = indices3;
        this.indexCount       = this.indices3.length;
    }


    /**
     * Vertex positions weighted by the blend progress.
     */
    float[] startPositions;

    /**
     * Vertex positions weighted by one minus the blend progress.
     */
    float[] endPositions;

    /**
     * Indices of vertices receiving deformation.
     */
    int[] indices3;

    /**
     * Number of elements in the index array.
     */
    int indexCount;
}
