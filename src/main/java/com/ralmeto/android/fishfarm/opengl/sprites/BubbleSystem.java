/*
 * Simulates and draws a stream of rising bubbles as a decoration sprite. updateBubbles spawns
 * Bubble objects at the local origin at a capped rate and advances them until they expire. update
 * runs that step and queues the system for rendering, and draw translates to the sprite position
 * and renders each live bubble with one texture. Because bubbles live in coordinates local to
 * position, moveBy shifts the whole stream without touching any bubble.
 */
package com.ralmeto.android.fishfarm.opengl.sprites;

import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.Decoration;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.TextureIds;
import com.ralmeto.android.fishfarm.state.GameState;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * Emits bubbles that rise from a fixed point.
 */
public final class BubbleSystem extends BaseSprite implements Decoration
{
    //
    // Data members.
    //
    private ArrayList<Bubble>       bubbles = new ArrayList<Bubble>();
    private ArrayList<Bubble>       expired = new ArrayList<Bubble>();
    private float[]                 spawnOrigin;
    private float[]                 spawnVelocity;

    /**
     * Spawn time not yet turned into bubbles; each 0.0333 of it yields one bubble.
     */
    float                           spawnTimer;

    //
    // Public methods.
    //
    /**
     * Construct the bubble system.
     */
    public BubbleSystem(FishState host, GameEnvironment city)
    {
        super(host, city);

        //
        // Set up state.
        //
        spawnTimer = 0f;
        // Bubbles spawn at the local origin, and spawnVelocity is refilled for each bubble;
        // reusing both arrays works because the Bubble constructor clones them.
        spawnOrigin = new float[] { 0f, 0f, 0f };
        spawnVelocity = new float[3];
        position = new float[3];
        // An empty array makes syncBounds a no-op, so this sprite has no collision spheres.
        bounds = new BoundingSphere[0];

        //
        // Pre-simulate so that bubbles are already rising.
        //
        for (int i = 0; i < 50; ++i)
            updateBubbles(0.0333f);

        // The y of -185 is the base of the stream; since Bubble.update stops at local y 385,
        // bubbles vanish at world y 200, the top of the box in computeSegment.
        setPosition(GlUtils.getBottomOffset(host.getAquarium().getSize()), -185f, 0f);
    }

    private void updateBubbles(float timeDiff)
    {
        //
        // Create new bubbles, at most three per update.
        //
        this.spawnTimer += timeDiff;
        int i = 3;
        // Because of the post-decrement, i ends at 0 only when exactly three bubbles spawned and
        // the leftover fell below 0.0333, and that leftover is dropped below. If time is still
        // pending after three spawns, the failed i-- leaves i at -1 and the backlog carries over.
        // Example: timeDiff 0.12 spawns three and drops 0.0201, while 0.2 spawns three and keeps
        // 0.1001.
        while (this.spawnTimer >= 0.0333f && i-- > 0)
        {
            // nextFloat lies in [0, 1), so x and z speeds fall in (-10, 10], the upward speed in
            // [120, 180) and the radius in [3, 6).
            this.spawnVelocity[0] = 10.0f - environment.getRandom().nextFloat() * 20.0f;
            this.spawnVelocity[1] = 120.0f + environment.getRandom().nextFloat() * 60.0f;
            this.spawnVelocity[2] = 10.0f - environment.getRandom().nextFloat() * 20.0f;
            float radius = 3.0f + environment.getRandom().nextFloat() * 3.0f;

            bubbles.add(new Bubble(
                this.spawnOrigin,
                this.spawnVelocity,
                radius
            ));

            this.spawnTimer -= 0.0333f;
        }

        if (i == 0)
            this.spawnTimer = 0.0f;

        //
        // Update listed bubbles.
        //
        this.expired.clear();
        // New bubbles were appended before this loop, so each gets its first vertex buffer here
        // before it can be drawn.
        for (Bubble bubble : bubbles)
        {
            if (!bubble.update(timeDiff))
                this.expired.add(bubble);
        }

        // Remove outside the loop to avoid concurrent modification.
        bubbles.removeAll(this.expired);
    }


    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#update(float)
     */
    @Override public final void update(float timeDiff)
    {
        // Simulation and queuing pause while the session is stopped, except in sandbox mode;
        // isVisible and draw use the same condition.
        if (!GameSession.isStopped() || environment.isSandboxed())
        {
            this.updateBubbles(timeDiff);
            this.environment.getRenderer().getRenderQueue().add(this);
        }
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#isVisible(javax.microedition.khronos.opengles.GL10)
     */
    @Override public final boolean isVisible(GL10 gl)
    {
        return (!GameSession.isStopped() || environment.isSandboxed());
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#moveBy(float, float)
     */
    @Override public final void moveBy(float xDiff, float zDiff)
    {
        this.position[0] += xDiff;
        // Depth moves twice the drag distance and in the opposite direction: zDiff 10 lowers z by
        // 20.
        this.position[2] -= 2f * zDiff;

        // Keeps the emitter 50 units inside the left and right aquarium offsets; depth is clamped
        // to [-98, 298].
        float min = GlUtils.getLeftOffset(host.getAquarium().getSize()) + 50f;
        float max = GlUtils.getRightOffset(host.getAquarium().getSize()) - 50f;

        this.position[0] = Math.min(Math.max(this.position[0], min), max);
        this.position[2] = Math.min(Math.max(this.position[2], -98f), 298f);

        syncBounds();
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.Decoration#draw(javax.microedition.khronos.opengles.GL10)
     */
    @Override public final void draw(GL10 gl)
    {
        GameState gameState = GameSession.getGame();

        if (!GameSession.isStopped() || environment.isSandboxed())
        {
            //
            // Switch client states.
            //
            gl.glEnable(GL10.GL_CULL_FACE);
            gl.glPushMatrix();
            gl.glTranslatef(position[0], position[1], position[2]);

            // A selected host outside sandbox mode glows: the texture env blends in the pulsing
            // color and the blend is additive. Otherwise the texture replaces the color and is
            // blended as premultiplied.
            if (!environment.isSandboxed() && gameState.getSelectedDecoration() == host)
            {
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_BLEND);
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
                float pulse = GameSession.getRenderer().getPulse();
                gl.glColor4f(pulse, pulse, pulse, pulse);
            }
            else
            {
                gl.glColor4f(1f, 1f, 1f, 1f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
                gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            }

            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glBindTexture(
                GL10.GL_TEXTURE_2D,
                environment
                    .getRenderer()
                        .getSpriteBatch()
                            .getPngTexture(gl, TextureIds.coinTextureId, this.environment)
                                .getTextureId()
            );

            Iterator<Bubble> iter = bubbles.iterator();
            while (iter.hasNext())
                iter.next().draw(gl);

            //
            // Reset client state.
            //
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glPopMatrix();

            gl.glDisable(GL10.GL_CULL_FACE);


            // Only the highlight path moved color and texture env away from white and REPLACE, so
            // only it undoes them. The blend func is reset in both cases to the usual alpha blend
            // for later draws.
            if (!environment.isSandboxed() && gameState.getSelectedDecoration() == host)
            {
                gl.glColor4f(1f, 1f, 1f, 1f);
                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
            }

            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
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
        // The pick box spans 30 units on each side of the emitter and a fixed world y from 200
        // down to -185, the full rise of a bubble. Start holds the top-left corner because
        // overlapsBox treats the projected start as its minimum on both axes.
        start[0] = this.position[0] - 30f;
        start[1] = 200f;
        start[2] = this.position[2];
        end[0] = this.position[0] + 30f;
        end[1] = -185f;
        end[2] = this.position[2];
    }

    /**
     * The bubble stream blocks nothing: both collision tests return false.
     */
    @Override public final boolean hitsBounds(float[] position, float[] offset, float margin)
    {
        return false;
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#sweepHits(float[], float[], float[], float, float)
     */
    @Override public final boolean sweepHits(float[] orig, float[] pos, float[] dir, float range, float margin)
    {
        return false;
    }

    /**
     * @see com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite#render(javax.microedition.khronos.opengles.GL10)
     */
    @Override public final void render(GL10 gl) { }
}
