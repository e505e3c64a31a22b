/*
 * A coloured disc dropped into the selected aquarium at an unprojected screen point. create sets
 * position, downward speed, colour and tank tier. update moves the disc each frame with a damped
 * sideways wobble until it touches decor, reaches the floor or grows too old. draw renders one
 * shared 9-vertex triangle fan, scaled by size and tier and spun while falling. ParticleSystem
 * calls create, update and draw while holding its lock.
 */
package com.ralmeto.android.fishfarm.opengl.particles;

import android.util.FloatMath;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.TankTier;
import com.ralmeto.android.fishfarm.opengl.GlUtils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class Particle {

    /**
     * World coordinates with y as height; the floor sits at -185.
     */
    private float[] position;
    private float[] velocity;

    private TankTier type;

    private float red;
    private float green;
    private float blue;

    /**
     * Accumulated frame time; once it passes 20 update reports the particle for removal.
     */
    private float age;

    private boolean big;

    /**
     * True once resting on the floor, which stops both movement and spin.
     */
    private boolean settled;

    public Particle() {
        age = 0;
        settled = false;
    }

    static Particle create(float x, float z, boolean big) {
        // The shared fan is built on the first create: a centre vertex plus 8 rim vertices of
        // radius 3. Angles step by 2π/7, so the eighth rim vertex lands at 2π on top of the first
        // and closes the fan into 7 triangles.
        if (circleVertices == null) {
            circleVertices = GlUtils.allocateFloatBuffer(18);
            circleVertices.put(0, 0);
            circleVertices.put(1, 0);
            for (int i = 1; i < 9; i++) {
                circleVertices.put(i * 2 + 0, FloatMath.cos((i - 1) * (float) (2 * Math.PI / 7)) * 3.0f);
                circleVertices.put(i * 2 + 1, FloatMath.sin((i - 1) * (float) (2 * Math.PI / 7)) * 3.0f);
            }
        }
        Particle particle = new Particle();
        particle.position = new float[3];

        GameSession.getGameContext().getRenderer()
            .unproject(x, z, particle.position);

        // Fall speed along y is in [-30, -25) and never changes afterwards; only x and z are
        // adjusted by update.
        particle.velocity = new float[] { 0, -30 + GameSession.getGameContext().getRandom().nextFloat() * 5.0f, 0 };

        particle.big = big;

        // Captured once, so draw keeps the scaling of the aquarium that was selected at spawn
        // time.
        particle.type = GameSession.getGame().getSelectedAquarium().getTankType();

        // Big: red in [0.33, 0.83) with green and blue at 20% of red; small: red in [0, 1) with
        // green at 60% and blue at 20% of red.
        if (big) {
            particle.red = 0.33f + GameSession.getGameContext().getRandom().nextFloat() * 0.5f;
            particle.green = particle.red * 0.2f;
            particle.blue = particle.red * 0.2f;
        } else {
            particle.red = GameSession.getGameContext().getRandom().nextFloat() * 1.0f;
            particle.green = particle.red * 0.6f;
            particle.blue = particle.red * 0.2f;
        }
        return particle;
    }

    /**
     * Delegates to GlUtils.distanceSquared3; ParticleSystem.findNearest only compares these
     * results with each other.
     */
    public float distanceTo(float[] position) {
        return GlUtils.distanceSquared3(position, this.position);
    }

    public void draw(GL10 gl) {

        // Texturing is turned off so the fan is filled with the flat colour set next.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glColor4f(red, green, blue, 1.0f);
        gl.glPushMatrix();
        gl.glTranslatef(position[0], position[1], position[2]);
        float scalex = 1.0f;
        float scaley = 1.0f;
        // Factors multiply: a big particle in a SUPERPREMIUM tank is scaled by 1.3*1.6 = 2.08 in x
        // and 1.3*1.3 = 1.69 in y.
        if (big) {
            scalex *= 1.3f;
            scaley *= 1.3f;
        }
        if (type == TankTier.PREMIUM) {
            scalex *= 1.5f;
        } else if (type == TankTier.SUPERPREMIUM) {
            scalex *= 1.6f;
            scaley *= 1.3f;
        }
        if (!settled) {
            // One full turn per unit of age while falling; a settled particle lies still.
            gl.glRotatef(age * 360.0f, 0, 0, 1.0f);
        }
        gl.glScalef(scalex, scaley, 1.0f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, circleVertices);
        gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 9);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glPopMatrix();
    }

    /**
     * Built by the first create and shared by all particles; it is never rebuilt.
     */
    private static FloatBuffer circleVertices = null;

    public float[] getPosition() {
        return position;
    }

    public TankTier getType() {
        return type;
    }

    /**
     * Sets only the horizontal components; update then damps them by 0.8 per call and adds its own
     * wobble.
     */
    public void setVelocity(float x, float z) {
        this.velocity[0] = x;
        this.velocity[2] = z;
    }

    /**
     * Returns false when the particle should be removed. index and phi come from ParticleSystem
     * and set each particle's wobble phase.
     */
    public boolean update(float frameDelta, float phi, int index) {
        age += frameDelta;
        if (age > 20.0f) {
            return false;
        } else if (!settled) {

            // Simple Euler step: each axis advances by velocity times frameDelta.
            this.position[0] += this.velocity[0] * frameDelta;
            this.position[1] += this.velocity[1] * frameDelta;
            this.position[2] += this.velocity[2] * frameDelta;

            // Touching decor within a margin of 10 makes update return false, removing the
            // particle at once.
            if (!GameSession.getGame().getSelectedAquarium().collidesWithDecor(this.position, null, 10)) {

                // x is clamped to the aquarium's side offsets and z to [-100, 300], so sideways
                // drift stays inside the tank.
                this.position[0] = Math.max(
                    Math.min(
                        this.position[0],
                        GlUtils.getRightOffset(
                            GameSession.getGame().getSelectedAquarium().getSize())),
                    GlUtils.getLeftOffset(
                        GameSession.getGame().getSelectedAquarium().getSize()));

                this.position[2] = Math.max(Math.min(this.position[2], 300),
                    -100);

                // Reaching the floor pins y to -185 and sets age to 19, so the particle stays
                // visible for one more unit of age before the age test removes it.
                if (this.position[1] <= -185.0f) {
                    this.position[1] = -185.0f;
                    this.settled = true;
                    this.age = 19.0f;
                }

                // Each horizontal component keeps 80% of its value plus a random push of up to 15
                // whose direction turns with index*π/8 + phi; e.g. index 4 with phi 0 gives
                // sin(π/2) = 1 on x and cos(π/2) = 0 on z.
                this.velocity[0] = 0.8f * this.velocity[0]
                    + FloatMath.sin(index * (float) (Math.PI / 8) + phi)
                    * GameSession.getGameContext().getRandom().nextFloat() * 15.0f;
                this.velocity[2] = 0.8f * this.velocity[2]
                    + FloatMath.cos(index * (float) (Math.PI / 8) + phi)
                    * GameSession.getGameContext().getRandom().nextFloat() * 15.0f;
                return true;
            }
            return false;
        }

        return true;
    }

}
