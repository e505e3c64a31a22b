/*
 * Builds a species' drawable quad once and gives each sprite its own copies of the species'
 * collision spheres.
 */
package com.ralmeto.android.fishfarm.opengl.sprites;

import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.opengl.GlUtils;

import java.nio.FloatBuffer;

/**
 * Display data of a model: its quad vertices and collision spheres.
 */
public final class ModelBounds
{
    //
    // Data members.
    //
    protected FishSpecies       model;
    protected FloatBuffer           vertices;


    //
    // Public methods.
    //
    public ModelBounds(FishSpecies model)
    {
        this.model = model;

        this.vertices = GlUtils.allocateFloatBuffer(8);
        // The quad is scaleMin wide, centered on x, and scaleMax tall with its base at y 0, in
        // triangle-strip order; scaleMin 60 and scaleMax 80 give -30,0, 30,0, -30,80, 30,80.
        float left = -this.model.getScaleMin() * 0.5f;
        float right = 0.5f * this.model.getScaleMin();
        float top = this.model.getScaleMax();
        GlUtils.putVec4x2(
            vertices,
            left, 0f,
            right, 0f,
            left, top,
            right, top
        );
    }

    /**
     * Returns fresh copies of the model's collision spheres.
     */
    public final BoundingSphere[] copyBounds()
    {
        BoundingSphere[] modelSpheres = model.getCollSpheres();
        int numSpheres = modelSpheres.length;
        BoundingSphere[] sheres = new BoundingSphere[numSpheres];
        for (int i = 0; i < numSpheres; ++i)
        {
            BoundingSphere sp = modelSpheres[i];
            // Each copy starts with position equal to origin, so syncBounds moves only this
            // sprite's spheres.
            sheres[i] = new BoundingSphere(sp.origin[0], sp.origin[1], sp.origin[2], sp.radius);
        }

        return sheres;
    }

    public final FloatBuffer getVertices()
    {
        return this.vertices;
    }
}
