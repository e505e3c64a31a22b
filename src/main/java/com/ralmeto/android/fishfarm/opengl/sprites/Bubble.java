package com.ralmeto.android.fishfarm.opengl.sprites;

import com.ralmeto.android.fishfarm.opengl.GlUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Bubble data structure for BubbleSystem.
 *
 */
public final class Bubble
{
    //
    // Private data members.
    //
    private float[]         position;
    private float[]         velocity;
    private float           radius;

    private FloatBuffer     vertices;
    private static FloatBuffer texCoords;


    public Bubble(float[] position, float[] velocity, float radius)
    {
        // Copied because BubbleSystem reuses one spawn velocity array for every new bubble.
        this.position = position.clone();
        this.velocity = velocity.clone();
        this.radius = radius;

        // The texture coordinates are shared by all bubbles and built once on first construction.
        if (Bubble.texCoords == null)
        {
            Bubble.texCoords = GlUtils.allocateFloatBuffer(8);
            // Coordinates stop 0.001 short of the edges, keeping sampling off the texture border.
            GlUtils.putVec4x2(
                Bubble.texCoords,
                0.001f, 0.999f,
                0.999f, 0.999f,
                0.001f, 0.001f,
                0.999f, 0.001f
            );
        }
    }

    /**
     * Draws the bubble primitive without touching the attributes.
     */
    public final void draw(GL10 gl)
    {
        // A bubble that has never been updated has no vertex buffer yet; the null pointer catch
        // skips drawing it.
        try
        {
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, Bubble.texCoords);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        }
        catch (NullPointerException npEx)
        {
            // Drawing is skipped when the buffers are unavailable.
        }
        catch (ArrayIndexOutOfBoundsException aioobEx)
        {
            // Drawing is skipped when the buffers are unavailable.
        }
    }


    /**
     * Moves the bubble and rebuilds its vertices; returns false once it has left the top.
     */
    public final boolean update(float timeDiff)
    {
        // Bubbles rise until y reaches 385; a bubble spawned at or above that expires on its first
        // update.
        if (position[1] < 385f)
        {
            position[0] += velocity[0] * timeDiff;
            position[1] += velocity[1] * timeDiff;
            position[2] += velocity[2] * timeDiff;

            // The vertex buffer is allocated lazily once and rewritten in place each update.
            if (this.vertices == null)
                this.vertices = GlUtils.allocateFloatBuffer(12);

            // Corners are ordered bottom-left, bottom-right, top-left, top-right to form a
            // triangle strip quad facing the viewer.
            GlUtils.putVec3x4(this.vertices,
                position[0] - radius, position[1] - radius, position[2],
                position[0] + radius, position[1] - radius, position[2],
                position[0] - radius, position[1] + radius, position[2],
                position[0] + radius, position[1] + radius, position[2]
            );
        }
        else
        {
            return false;
        }

        return true;
    }
}
