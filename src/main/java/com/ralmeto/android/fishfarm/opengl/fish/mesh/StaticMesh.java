/*
 * Mesh buffers with no deformation data, used by BoneRenderer.
 */
package com.ralmeto.android.fishfarm.opengl.fish.mesh;

public final class StaticMesh extends MeshBuffers
{
    public  StaticMesh()
    {
    }
}
