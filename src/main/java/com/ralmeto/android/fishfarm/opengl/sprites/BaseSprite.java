package com.ralmeto.android.fishfarm.opengl.sprites;

import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.opengl.Decoration;
import com.ralmeto.android.fishfarm.opengl.GlUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * Common base class of the positioned decoration sprites.
 */
public abstract class BaseSprite implements Decoration
{
    //
    // Scratch arrays for the screen-space hit test.
    //
    float[] boundsMin = new float[3];
    /**
     * These are reused by every overlapsBox call, so the hit test is not reentrant or thread-safe
     * for one sprite.
     */
    float[] boundsMax = new float[3];
    float[] lineStart = new float[3];
    float[] lineEnd = new float[3];


    //
    // Public methods.
    //
    public BaseSprite(FishState host, GameEnvironment city)
    {
        this.host = host;
        this.environment = city;
    }

    //
    // Getters and setters.
    //
    @Override
    public final float getDepth()
    {
        return position[2];
    }

    //
    // Public abstract methods.
    //
    public abstract void update(float timeDiff);

    public abstract void moveBy(float xDiff, float zDiff);

    /**
     * Subclasses must assign position and bounds before calling this, since syncBounds reads both.
     */
    public final void setPosition(float x, float y, float z)
    {
        position[0] = x;
        position[1] = y;
        position[2] = z;

        syncBounds();
    }

    /**
     * Fills the two corner points of the sprite's area in world coordinates.
     */
    protected abstract void computeSegment(float[] start, float[] end);


    public abstract boolean hitsBounds(float[] position, float[] offset, float margin);

    public abstract boolean sweepHits(float[] orig, float[] position, float[] offset, float range, float margin);

    public abstract void render(GL10 gl);

    /**
     * Tests whether the screen point lies inside the projected area of the sprite.
     */
    public final boolean overlapsBox(float x, float y)
    {
        computeSegment(lineStart, lineEnd);
        environment.getRenderer().project(lineStart[0], lineStart[1], lineStart[2], boundsMin);
        environment.getRenderer().project(lineEnd[0], lineEnd[1], lineEnd[2], boundsMax);

        // The test assumes the projected start corner has the smaller screen x and y; if the
        // projection flips an axis, no point passes.
        return (boundsMin[0] <= x) && (boundsMax[0] >= x) && (boundsMin[1] <= y) && (boundsMax[1] >= y);
    }

    /**
     * Returns the live array, so writes by callers move the sprite without updating the bounding
     * spheres.
     */
    public final float[] getPosition()
    {
        return position;
    }

    //
    // Protected methods.
    //
    /**
     * Moves the bounding spheres along with the sprite position.
     */
    protected final void syncBounds()
    {
        for (BoundingSphere bound : bounds)
        {
            // Each sphere position is rebuilt as its sprite-relative origin plus the sprite
            // position, so it must run after every position change.
            GlUtils.add3(bound.origin, position, bound.position);
        }
    }

    public abstract boolean isVisible(GL10 gl);

    //
    // Protected members.
    //
    protected FishState             host;
    protected GameEnvironment        environment;
    protected float[]               position;
    protected BoundingSphere[]      bounds;
}
