/*
 * Renderer for a mesh whose positions are never deformed here, only drawn.
 */
package com.ralmeto.android.fishfarm.opengl.fish.mesh;

public final class BoneRenderer extends MeshRenderer {

    /**
     * Structural definition of this deformable.
     */
    StaticMesh source;


    public BoneRenderer( StaticMesh mesh, float[] positions )
    {
        super( mesh, positions );
        this.source = mesh;
    }

}
