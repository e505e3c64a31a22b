/*
 * Shows a species image as a textured quad standing in the aquarium, which blocks movement through
 * the species' collision spheres. All sprites of a species share its ModelBounds quad, while each
 * Obstacle owns copied spheres that syncBounds moves with its position. update only queues the
 * sprite. draw renders it in the scene at its position, and render draws it alone in an
 * orthographic view with a drop shadow. isVisible, draw and render each call loadTexture before
 * using the texture.
 */
package com.ralmeto.android.fishfarm.opengl.sprites;

import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.Camera;
import com.ralmeto.android.fishfarm.opengl.Decoration;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.SceneRenderer;
import com.ralmeto.android.fishfarm.opengl.textures.Texture;
import com.ralmeto.android.fishfarm.state.GameState;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured decoration quad with collision spheres.
 */
public final class Obstacle extends BaseSprite implements Decoration
{
    protected Texture               textureHandle;
    private static FloatBuffer texCoords;

    //
    // Public methods.
    //
    public Obstacle(FishState host, GameEnvironment city)
    {
        super(host, city);

        // bounds and position must exist before setPosition, which writes into position and moves
        // every sphere. The start depth of 300 lies past the 298 limit that moveBy enforces, so
        // the first move pulls it back in.
        bounds = host.getSpecies().getDisplay().copyBounds();
        position = new float[3];
        setPosition(GlUtils.getBottomOffset(host.getAquarium().getSize()), -185f, 300f);

        // Built once and shared by every Obstacle. Each coordinate has three components with z 0,
        // matching the size 3 passed to glTexCoordPointer, and stops 0.001 short of the texture
        // edges.
        if (Obstacle.texCoords == null)
        {
            Obstacle.texCoords = GlUtils.allocateFloatBuffer(12);

            GlUtils.putVec3x4(texCoords,
                0.001f, 0.999f, 0.0f,
                0.999f, 0.999f, 0.0f,
                0.001f, 0.001f, 0.0f,
                0.999f, 0.001f, 0.0f
            );
        }
    }

    /**
     * Fetches the species texture through the sprite batch on every call; with no host, the
     * previous handle stays.
     */
    private void loadTexture(GL10 gl)
    {
        if (host != null)
        {
            //
            // Load texture.
            //
            this.textureHandle = environment
                .getRenderer()
                    .getSpriteBatch()
                        .getPngTexture(gl, host.getSpecies().getSortId(), this.environment);
        }
    }


    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#update(float)
     */
    @Override public final void update(float timeDiff)
    {
        // Nothing is simulated here; the obstacle is only queued for drawing while the session
        // runs or in sandbox mode.
        Camera renderer = this.environment.getRenderer();
        if (!GameSession.isStopped() || environment.isSandboxed())
            renderer.getRenderQueue().add(this);
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#moveBy(float, float)
     */
    @Override public final void moveBy(float xDiff, float zDiff)
    {
        this.position[0] += xDiff;
        // Depth moves twice the drag distance in the opposite direction, as in BubbleSystem.
        this.position[2] -= 2f * zDiff;

        FloatBuffer vertices = this.host.getSpecies().getDisplay().getVertices();
        // Index 2 of the species quad is its right x (half the width) and index 0 its left x
        // (minus half), so the quad stays inside the aquarium. With a width of 60, x is clamped
        // between the left offset + 30 and the right offset - 30.
        float min = GlUtils.getLeftOffset(host.getAquarium().getSize()) + vertices.get(2);
        float max = GlUtils.getRightOffset(host.getAquarium().getSize()) + vertices.get(0);

        this.position[0] = Math.min(Math.max(this.position[0], min), max);
        this.position[2] = Math.min(Math.max(this.position[2], -98f), 298f);

        // Moves the collision spheres to the new position.
        syncBounds();
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#render(javax.microedition.khronos.opengles.GL10)
     */
    @Override public final void render(GL10 gl)
    {
        Camera renderer = this.environment.getRenderer();

        if (!GameSession.isStopped() || environment.isSandboxed())
        {

            this.loadTexture(gl);
            //
            // Set active projection matrix and flush the current one.
            //
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();

            // The projection depends only on the species scale, so this view ignores position.
            GlUtils.setOrtho(gl, renderer, host.getSpecies().getScaleMin(), host.getSpecies().getScaleMax());

            //
            // Set the model projection matrix.
            //
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            // Shifts the quad down by half its height so that, with its base at y 0, it is
            // vertically centered.
            gl.glTranslatef(0f, -host.getSpecies().getScaleMax() / 2f, 0f);

            //
            // Switch client states.
            //
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureHandle.getTextureId());
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            //
            // Draw shadows.
            //
            gl.glPushMatrix();
            // The shadow is the same quad drawn first, slightly enlarged and shifted right and
            // down. Since the translate follows the scale, the shift is about 3.06 by -4.08.
            gl.glScalef(1.02f, 1.02f, 0f);
            gl.glTranslatef(3f, -4f, 0f);

            // MODULATE with a black color keeps the texture alpha but blackens every texel, giving
            // a silhouette. Depth writes are off so the shadow leaves the depth buffer unchanged
            // for the sprite drawn next at the same depth.
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
            gl.glColor4f(0f, 0f, 0f, 1f);

            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glDepthMask(false);

            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, host.getSpecies().getDisplay().getVertices());
            gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, Obstacle.texCoords);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

            // Back to white and REPLACE, so the second draw shows the texture unchanged.
            gl.glColor4f(1f, 1f, 1f, 1f);
            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

            gl.glPopMatrix();

            //
            // Draw it.
            //

            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, host.getSpecies().getDisplay().getVertices());
            gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, Obstacle.texCoords);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

            // Blending and depth writes stay on through the main draw and are restored only here.
            gl.glDisable(GL10.GL_BLEND);
            gl.glDepthMask(true);

            //
            // Reset client state.
            //
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.Decoration#draw(javax.microedition.khronos.opengles.GL10)
     */
    @Override public final void draw(GL10 gl)
    {
        GameState gameState = GameSession.getGame();
        SceneRenderer renderer = GameSession.getRenderer();

        if (!GameSession.isStopped() || environment.isSandboxed())
        {
            this.loadTexture(gl);

            //
            // Switch client states.
            //
            gl.glEnable(GL10.GL_CULL_FACE);
            // A selected host outside sandbox mode is drawn with the pulsing color through the
            // BLEND texture env and additive blending.
            if (!environment.isSandboxed() && gameState.getSelectedDecoration() == host)
            {
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_BLEND);
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
                float pulse = renderer.getPulse();
                gl.glColor4f(pulse, pulse, pulse, pulse);
            }
            else
            {
                gl.glColor4f(1f, 1f, 1f, 1f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
            }

            gl.glEnable(GL10.GL_TEXTURE_2D);

            gl.glPushMatrix();
            gl.glTranslatef(position[0], position[1], position[2]);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureHandle.getTextureId());
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, host.getSpecies().getDisplay().getVertices());
            gl.glTexCoordPointer(3, GL10.GL_FLOAT, 0, Obstacle.texCoords);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

            //
            // Reset client state.
            //
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glPopMatrix();
            gl.glDisable(GL10.GL_CULL_FACE);

            // Only the highlight path changed color, blend func and texture env, so only it
            // restores white, alpha blending and REPLACE.
            if (!environment.isSandboxed() && gameState.getSelectedDecoration() == host)
            {
                gl.glColor4f(1f, 1f, 1f, 1f);
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
            }
        }
    }

    //
    // Implementation of BaseSprite inherited methods.
    //
    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#computeSegment(float[], float[])
     */
    @Override protected final void computeSegment(float[] start, float[] end)
    {
        // Start pairs the quad's left x (index 0) with its top y (index 5), and end pairs the
        // right x (index 2) with its base y (index 1). This ordering is needed because overlapsBox
        // treats the projected start as the minimum corner. Quad -30..30 by 0..80 at (100, -185,
        // 50) gives start (70, -105, 50) and end (130, -185, 50).
        start[0] = host.getSpecies().getDisplay().getVertices().get(0) + position[0];
        start[1] = host.getSpecies().getDisplay().getVertices().get(5) + position[1];
        start[2] = position[2];
        end[0] = host.getSpecies().getDisplay().getVertices().get(2) + position[0];
        end[1] = host.getSpecies().getDisplay().getVertices().get(1) + position[1];
        end[2] = position[2];
    }


    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#hitsBounds(float[], float[], float)
     */
    @Override public final boolean hitsBounds(float[] pos, float[] offset, float margin)
    {
        // Without spheres there is nothing to hit.
        if (bounds == null || bounds.length == 0)
            return false;

        boolean intersects = false;

        // With an offset, the non-short-circuit |= keeps testing after a hit, so every overlapping
        // sphere adds its unit push-out direction. Without an offset, the first hit settles the
        // answer.
        if (offset != null)
        {
            //
            // Offset: every sphere contributes.
            //
            for (BoundingSphere bound : bounds)
            {
                intersects |= bound.intersects(pos, offset, margin);
            }
        }
        else
        {
            //
            // Just intersect.
            //
            for (BoundingSphere bound : bounds)
            {
                if (bound.intersects(pos, offset, margin))
                {
                    intersects = true;
                    break;
                }
            }
        }

        return intersects;
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#sweepHits(float[], float[], float[], float, float)
     */
    @Override public final boolean sweepHits(float[] from, float[] to, float[] ray, float length, float margin)
    {
        if (bounds == null || bounds.length == 0)
            return false;

        for (BoundingSphere bound : bounds)
        {
            float[] pos = bound.position;
            float[] scratch = new float[3];
            GlUtils.subtract3(pos, from, scratch);
            // d is the dot product of the from-to-center vector with ray, divided by length. Below
            // 0 the test point clamps to from, above 1 to to, and otherwise it is from + ray * d.
            // Example: from (0,0,0), to (10,0,0), ray (10,0,0), length 100, center (4,3,0) give d
            // 0.4 and point (4,0,0), which is 3 from the center.
            float d = (scratch[0] * ray[0] + scratch[1] * ray[1] + scratch[2] * ray[2]) / length;
            if (d < 0.0f)
                pos = new float[] { from[0], from[1], from[2] };
            else if (d > 1.0f)
                pos = new float[] { to[0], to[1], to[2] };
            else
            {
                pos = new float[3];
                pos[0] = (from[0] + ray[0] * d);
                pos[1] = (from[1] + ray[1] * d);
                pos[2] = from[2] + ray[2] * d;
            }

            // A null offset makes BoundingSphere do a plain distance check. The first sphere
            // within radius + margin of its closest point ends the sweep with true.
            if (bound.intersects(pos, null, margin))
                return true;
        }

        return false;
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#isVisible(javax.microedition.khronos.opengles.GL10)
     */
    @Override public final boolean isVisible(GL10 gl)
    {
        // Ensure the texture is loaded.
        boolean shouldRender = false;
        if (!GameSession.isStopped() || environment.isSandboxed())
        {
            // Loading here means the texture exists once this first reports true; while it is
            // still loading, the sprite reports itself invisible.
            loadTexture(gl);
            // Returns true once the texture is loaded.
            if (this.textureHandle.isLoaded())
                shouldRender = true;
        }
        return shouldRender;
    }
}
