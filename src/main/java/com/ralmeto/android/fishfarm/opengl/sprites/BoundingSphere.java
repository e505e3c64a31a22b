package com.ralmeto.android.fishfarm.opengl.sprites;

import com.ralmeto.android.fishfarm.opengl.GlUtils;

/**
 * A bounding sphere whose center is kept relative to the sprite
 * it is attached to.
 */
public final class BoundingSphere
{
    public BoundingSphere(float x, float y, float z, float radius)
    {
        this.origin = new float[] { x, y, z };
        this.position = new float[] { x, y, z };
        this.radius = radius;
    }

    /**
     * Tests the point against the sphere. With an offset, the push-out
     * direction is added to it on a hit.
     */
    public final boolean intersects(float[] point, float[] offset, float margin)
    {
        boolean intersects = false;
        // Points more than 5 units apart in depth beyond the margin never hit, regardless of
        // radius.
        if ((Math.abs(this.position[2] - point[2]) - margin) > 5.0f)
        {
            // Too far apart in depth.
        }
        else if (offset != null)
        {
            // Accumulate the push-out direction into the offset.
            GlUtils.subtract3(point, this.position, this.scratch);
            if (GlUtils.length3(this.scratch) <= this.radius + margin)
            {
                intersects = true;
                GlUtils.normalize3(this.scratch);
                // The unit push-out vector is added, so overlapping spheres sum their
                // contributions into offset.
                GlUtils.add3(this.scratch, offset, offset);
            }
        }
        else
        {
            // Plain distance check.
            if (GlUtils.distance3(this.position, point) <= this.radius + margin)
                intersects = true;
        }

        return intersects;
    };

    /**
     * Shared scratch space makes intersects unsafe to call concurrently on one sphere.
     */
    float[] scratch = new float[3];

    float[] position;       // The center position of the bounding sphere.
    float[] origin;         // The sphere center relative to its sprite.
    float radius;           // The bounding sphere radius.
}
