package com.ralmeto.android.fishfarm.opengl.fish.mesh;

public class WeightedMesh extends MeshBuffers {

    /**
     * Per-vertex blend influence weights.
     */
    float[] weights;

    /**
     * Complementary blend factors.
     */
    float[] scales;

    /**
     * Indices of vertices receiving deformation.
     */
    int[] indices2;

    /**
     * Number of elements in each array.
     */
    int         count;

    /**
     * count comes from weights, so scales and indices2 must be at least that long.
     */
    public final void setData( float[] scales, float[] weights, int[] indices2 )
    {
        this.count   = weights.length;
        this.scales  = scales;
        this.weights = weights;
        this.indices2 = indices2;
    }
}
