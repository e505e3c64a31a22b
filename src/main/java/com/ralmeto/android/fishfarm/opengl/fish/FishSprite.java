/*
 * Moves, persists and draws one fish as a sprite in a 3D pond. Each frame, update steers the yaw
 * and pitch in angles toward target, integrates velocity into position, adds a swing offset to get
 * transformedPosition, clamps both to the pond box and decor, then projects transformedPosition to
 * screenPosition and queues the sprite when it is on screen. Subclasses supply the body and motion
 * hooks (initModel, steer, applyForce, applyTilt, scaleMotion, animate, drawDetail, drawModel).
 * The overlay methods draw mood and feed bars and a feed-due icon at screenPosition from static
 * buffers that all sprites share and that are rebuilt when the renderer height changes. save and
 * load move the motion state through scrambled preference floats.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import android.content.SharedPreferences;
import android.util.FloatMath;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.model.FishSize;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.opengl.Camera;
import com.ralmeto.android.fishfarm.opengl.Decoration;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.TextureIds;
import com.ralmeto.android.fishfarm.opengl.textures.Texture;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class FishSprite implements Decoration {

    /**
     * Added to the polar swing angle in update; this class never assigns it.
     */
    protected float headingOffset;
    /**
     * Length of the swing offset from position to transformedPosition before it is scaled by
     * game.getSpeed().
     */
    protected float swingRadius;
    /**
     * width and height are the x and y extents of the body model's bounds, set in initFields;
     * halfWidth is used as the margin for wall clamps and spawning.
     */
    protected float halfWidth, width, height;
    /**
     * position is the integrated point, and transformedPosition is position plus the swing offset,
     * used for depth, projection and clamps. rotation holds the yaw and pitch that face target,
     * angles holds the current ones, with angles[1] wrapped into 0..2π and angles[2] left
     * unwrapped.
     */
    protected float[] position, velocity, rotation, angles, target, angularVelocity, direction,
            transformedPosition;
    /**
     * Set by setTarget; defaults to 0.7 in initFields and scales the steering, swim and push
     * forces.
     */
    protected float speed;
    protected BodyModel bounds;
    protected GameEnvironment worldContext;
    protected Fish game;
    protected Texture texture;
    protected boolean visible;
    /**
     * Screen-distance thresholds for isNearPoint and containsPoint.
     */
    private float hitRadius = 75f;
    private float hitFactor = .75f;

    /**
     * Scratch vectors reused by every update; normal is filled by the pond's collision queries.
     */
    float[] deltaAngles = new float[3];
    /**
     * Shared by all sprites and created lazily; lineVertices and shadowVertices depend on the
     * renderer height, the others do not.
     */
    protected static FloatBuffer spriteVertices, spriteTexCoords, shadowTexCoords, shadowVertices,
            lineVertices;

    float[] normal = new float[3], forward = new float[3];
    protected float[] screenPosition;
    /**
     * Renderer height seen by the last updateBuffers call on any sprite, so the first sprite to
     * see a new height rebuilds the shared buffers for all.
     */
    protected static float lastScale = 0f;

    /**
     * bounds, game and worldContext must be set before initFields, which reads all three. Because
     * initFields calls the abstract initModel, that hook runs before the subclass's field
     * initializers and constructor body.
     */
    public FishSprite(Fish game, BodyModel bounds,
            GameEnvironment worldContext) {
        this.worldContext = worldContext;
        this.bounds = bounds;
        this.game = game;
        initFields();
        screenPosition = new float[3];
        visible = true;
        updateBuffers();
        initBuffers();
    }

    /**
     * Each key helper joins the model id and action id into one preference key, and the helpers
     * differ only in suffix, so every stored float of a sprite slot has its own key.
     */
    private static final String limitKeyZ(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".MP.Z";
    }

    private static final String limitKeyY(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".MP.Y";
    }

    private static final String limitKeyX(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".MP.X";
    }

    private static final String motionKeyZ(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".MF.Z";
    }

    private static final String motionKeyY(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".MF.Y";
    }

    private static final String motionKeyX(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".MF.X";
    }

    private static final String rotationKeyZ(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".RF.Z";
    }

    private static final String rotationKeyY(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".RF.Y";
    }

    private static final String rotationKeyX(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".RF.X";
    }

    private static final String angleKeyZ(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".AG.Z";
    }

    private static final String angleKeyY(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".AG.Y";
    }

    private static final String angleKeyX(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".AG.X";
    }

    private static final String pointKeyZ(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".PT.Z";
    }

    private static final String pointKeyY(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".PT.Y";
    }

    private static final String pointKeyX(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".PT.X";
    }

    private static final String targetKeyZ(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".HT.Z";
    }

    private static final String targetKeyY(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".HT.Y";
    }

    private static final String targetKeyX(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".HT.X";
    }

    private static final String speedKey(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".OS";
    }

    private static final String animationKeyZ(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".C.Z";
    }

    private static final String animationKeyY(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".C.Y";
    }

    private static final String animationKeyX(int i, int j) {
        return "NBCK.A." + i + ".F." + j + ".C.X";
    }

    /**
     * Writes the three components under three keys, each value passed through
     * PrefsScrambler.scrambleFloat.
     */
    private static void putVector(SharedPreferences.Editor edit, float[] o, String kx, String ky,
            String kz) {
        edit.putFloat(kx, PrefsScrambler.scrambleFloat(o[0]));
        edit.putFloat(ky, PrefsScrambler.scrambleFloat(o[1]));
        edit.putFloat(kz, PrefsScrambler.scrambleFloat(o[2]));
    }

    /**
     * A missing key defaults to scrambleFloat(Float.MIN_VALUE), and every read is passed through
     * scrambleFloat again before being compared with Float.MIN_VALUE as the absent marker.
     */
    private static void getVector(SharedPreferences prefs, float[] o,
            String kx, String ky, String kz) {
        float x, y, z;
        x = PrefsScrambler.scrambleFloat(prefs.getFloat(kx,
                PrefsScrambler.scrambleFloat(Float.MIN_VALUE)));
        y = PrefsScrambler.scrambleFloat(prefs.getFloat(ky,
                PrefsScrambler.scrambleFloat(Float.MIN_VALUE)));
        z = PrefsScrambler.scrambleFloat(prefs.getFloat(kz,
                PrefsScrambler.scrambleFloat(Float.MIN_VALUE)));
        // the vector is left untouched only when none of its keys is stored
        if (x != Float.MIN_VALUE || y != Float.MIN_VALUE
                || z != Float.MIN_VALUE) {
            o[0] = x;
            o[1] = y;
            o[2] = z;
        }
    }

    /**
     * Draws a grey track and a green fill over it at the fish's screen point, shifted vertically
     * by offsetY. Nothing is drawn while the session is stopped outside the sandbox.
     */
    private void drawBar(GL10 gl, float progress, float offsetY) {
        Camera renderer = worldContext.getRenderer();
        if (GameSession.isStopped() && !worldContext.isSandboxed())
            return;
        float reach = computeReach();
        // Snaps progress to whole units of reach; at height 770 reach is 60, so 0.37 becomes
        // round(22.2)/60 = 22/60 ≈ 0.367.
        progress = Math.round(reach * progress) / reach;
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glLineWidth(computeLineWidth());
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glPushMatrix();
        // Flips the projected y against the renderer height before translating.
        gl.glTranslatef(screenPosition[0], renderer.getHeight()
                - screenPosition[1] + offsetY, 0);
        gl.glColor4f(0.2f, 0.2f, 0.2f, 1f);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, lineVertices);
        gl.glDrawArrays(GL10.GL_LINES, 0, 2);
        gl.glPopMatrix();
        gl.glPushMatrix();
        // Draw progress bar
        gl.glTranslatef(screenPosition[0] - reach / 2f * (1f - progress),
                renderer.getHeight() - screenPosition[1] + offsetY, 0);
        gl.glScalef(progress, 1.0f, 1.0f);
        gl.glColor4f(0f, 1f, 0f, 1f);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, lineVertices);
        gl.glDrawArrays(GL10.GL_LINES, 0, 2);
        gl.glPopMatrix();
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /**
     * Overlay sizes scale with renderer height against a base of 385; at height 770 shadowSize is
     * 12, reach is 60, and the line width is max(3, 1.54) = 3.
     */
    private float shadowSize() {
        return worldContext.getRenderer().getHeight() / 385f * 6f;
    }

    private float computeLineWidth() {
        return Math.max(3, worldContext.getRenderer().getHeight() / 500f);
    }

    private float computeReach() {
        return worldContext.getRenderer().getHeight() / 385f * 30f;
    }

    /**
     * A 32×32 quad centred on the origin and its texture coordinates, built once and shared.
     */
    private static void initBuffers() {
        if (spriteVertices == null) {
            spriteVertices = GlUtils.allocateFloatBuffer(8);
            GlUtils.putVec4x2(spriteVertices, -16.0f, -16.0f, 16.0f, -16.0f,
                    -16.0f, 16.0f, 16.0f, 16.0f);
        }
        if (spriteTexCoords == null) {
            spriteTexCoords = GlUtils.allocateFloatBuffer(8);
            GlUtils.putVec4x2(spriteTexCoords, 0.001f, 0.001f, 0.999f, 0.001f,
                    0.001f, 0.999f, 0.999f, 0.999f);
        }
    }

    /**
     * Mood 0.5 gives scale 1.0; drawSprite and the unhappy resting height use it.
     */
    private float computeScale() {
        return (0.5f + game.getMood());
    }

    /**
     * Vertical offset of the bars from the fish: from scale when unhappy, otherwise from body
     * height times getBodyLength. Returns 0 while there is no renderer.
     */
    private float computeSize() {
        Camera renderer = worldContext.getRenderer();
        if (renderer == null)
            return 0f;
        return game.isUnhappy() ? renderer.getHeight() / 385f
                * (computeScale() * 16f + 2f) : renderer.getHeight() / 385f
                * (height / 2f * getBodyLength() + 2f);
    }

    @Override public final float getDepth() {
        return transformedPosition[2];
    }

    /**
     * Rebuilds the height-dependent line and shadow vertices when the renderer height differs from
     * lastScale, and builds any missing buffers.
     */
    private void updateBuffers() {
        boolean scaleChanged = false;
        Camera renderer = worldContext.getRenderer();
        if (renderer != null) {
            // lastScale starts at 0, so the first call that sees a renderer counts as a change.
            if (lastScale != renderer.getHeight())
                scaleChanged = true;
            lastScale = renderer.getHeight();
        }
        if (scaleChanged || lineVertices == null) {
            lineVertices = GlUtils.allocateFloatBuffer(4);
            GlUtils.putXzVector(lineVertices, -computeReach() / 2f,
                    computeReach() / 2f);
        }
        if (shadowTexCoords == null) {
            shadowTexCoords = GlUtils.allocateFloatBuffer(8);
            // Same corners as spriteTexCoords with the v coordinate flipped.
            GlUtils.putVec4x2(shadowTexCoords, 0.001f, 0.999f, 0.999f, 0.999f,
                    0.001f, 0.001f, 0.999f, 0.001f);
        }
        if (scaleChanged || shadowVertices == null) {
            shadowVertices = GlUtils.allocateFloatBuffer(8);
            GlUtils.putVec4x2(shadowVertices, -shadowSize(), -shadowSize(),
                    shadowSize(), -shadowSize(), -shadowSize(), shadowSize(),
                    shadowSize(), shadowSize());
        }
    }

    public abstract boolean drawIfVisible(GL10 gl);

    private void copyPosition() {
        transformedPosition = position.clone();
    }

    protected abstract void scaleMotion(float scale);

    protected abstract void initModel();

    protected abstract void animate(float gameElapsedTime);

    protected abstract void applyTilt(float x, float z);

    protected abstract float getSpeedFactor();

    public abstract void onCollide();

    protected abstract void steer(float euclid);

    /**
     * Stores seven vectors and speed for one sprite slot. transformedPosition goes under the
     * animation keys and position under the limit keys, and load reads each back from the same
     * pair.
     */
    public final void save(SharedPreferences.Editor edit, int modelId,
            int actionId) {
        putVector(edit, transformedPosition, animationKeyX(modelId, actionId),
                animationKeyY(modelId, actionId), animationKeyZ(modelId,
                        actionId));
        putVector(edit, target, targetKeyX(modelId, actionId),
                targetKeyY(modelId, actionId), targetKeyZ(modelId, actionId));
        putVector(edit, direction, pointKeyX(modelId, actionId),
                pointKeyY(modelId, actionId), pointKeyZ(modelId, actionId));
        putVector(edit, angles, angleKeyX(modelId, actionId),
                angleKeyY(modelId, actionId), angleKeyZ(modelId, actionId));
        putVector(edit, angularVelocity, rotationKeyX(modelId, actionId),
                rotationKeyY(modelId, actionId), rotationKeyZ(modelId,
                        actionId));
        putVector(edit, velocity, motionKeyX(modelId, actionId),
                motionKeyY(modelId, actionId), motionKeyZ(modelId, actionId));
        putVector(edit, position, limitKeyX(modelId, actionId),
                limitKeyY(modelId, actionId), limitKeyZ(modelId, actionId));
        edit.putFloat(speedKey(modelId, actionId),
                PrefsScrambler.scrambleFloat(speed));
    }

    /**
     * Any vector or speed with no stored keys keeps the value set by initFields.
     */
    public final void load(SharedPreferences prefs, int modelId, int actionId) {
        getVector(prefs, transformedPosition,
                animationKeyX(modelId, actionId), animationKeyY(modelId,
                        actionId), animationKeyZ(modelId, actionId));
        getVector(prefs, target, targetKeyX(modelId, actionId),
                targetKeyY(modelId, actionId), targetKeyZ(modelId, actionId));
        getVector(prefs, direction, pointKeyX(modelId, actionId),
                pointKeyY(modelId, actionId), pointKeyZ(modelId, actionId));
        getVector(prefs, angles, angleKeyX(modelId, actionId), angleKeyY(
                modelId, actionId), angleKeyZ(modelId, actionId));
        getVector(prefs, angularVelocity, rotationKeyX(modelId, actionId),
                rotationKeyY(modelId, actionId), rotationKeyZ(modelId,
                        actionId));
        getVector(prefs, velocity, motionKeyX(modelId, actionId), motionKeyY(
                modelId, actionId), motionKeyZ(modelId, actionId));
        getVector(prefs, position, limitKeyX(modelId, actionId), limitKeyY(
                modelId, actionId), limitKeyZ(modelId, actionId));
        float scrambleFloat = PrefsScrambler.scrambleFloat(prefs.getFloat(
                speedKey(modelId, actionId),
                PrefsScrambler.scrambleFloat(Float.MIN_VALUE)));
        if (scrambleFloat != Float.MIN_VALUE)
            speed = scrambleFloat;
    }

    /**
     * Advances the fish by gameElapsedTime, then projects it, sets visible, and queues it for
     * drawing. Stopping outside the sandbox skips all of this, including queueing.
     */
    public final void update(GL10 gl, float gameElapsedTime) {
        Camera renderer = worldContext.getRenderer();
        if (GameSession.isStopped() && !worldContext.isSandboxed())
            return;
        // An unhappy fish does not swim; it rests at floor height plus 16 × scale, and
        // transformedPosition becomes a copy of position.
        if (game.isUnhappy()) {
            position[1] = -185.0f + 16 * computeScale();
            copyPosition();
        } else {
            final float speedFactor = getSpeedFactor();
            // The behavior runs before target is read below.
            game.getBehavior().update(gameElapsedTime);
            GlUtils.subtract3(target, position, direction);
            GlUtils.normalize3(direction);
            // Yaw of the unit direction in 0..2π: (1,0,0) gives acos(-1) = π, (0,0,1) gives π/2,
            // and (0,0,-1) takes the other branch, acos(0)+π = 3π/2.
            rotation[1] = direction[2] >= 0.0f ?

            GlUtils.arcCos(-direction[0]) :

            GlUtils.arcCos(direction[0]) + (float) Math.PI;
            rotation[2] = GlUtils.arcSin(-direction[1]);
            GlUtils.subtract3(rotation, angles, deltaAngles);
            // Keeps the yaw error in -π..π so the fish turns the short way; rotation 0.1 against
            // angle 6.2 gives -6.1, corrected to about 0.18.
            if (deltaAngles[1] > (float) Math.PI)
                deltaAngles[1] -= 2f * (float) Math.PI;
            else if (deltaAngles[1] < -(float) Math.PI)
                deltaAngles[1] += 2f * (float) Math.PI;
            // Halves the spin each frame regardless of elapsed time, so turning decays quickly
            // once the error is small.
            GlUtils.scale3(angularVelocity, 0.5f);
            // The error is normalised by π and scaled by speed; an error of π/2 at speed 0.7 gives
            // 0.35.
            float force1 = deltaAngles[1] / (float) Math.PI * speed;
            float force2 = deltaAngles[2] / (float) Math.PI * speed;
            steer(force1);
            // With a target set, the yaw gain is doubled.
            if (game.getBehavior().hasTargetSet())
                angularVelocity[1] += 2f * force1 * gameElapsedTime;
            else
                angularVelocity[1] += force1 * gameElapsedTime;
            angularVelocity[2] += force2 * gameElapsedTime;
            angles[1] += angularVelocity[1];
            angles[2] += angularVelocity[2];
            // Only yaw is wrapped back into 0..2π; pitch accumulates freely.
            if (angles[1] < 0.0f)
                angles[1] += 2f * (float) Math.PI;
            else if (angles[1] > 2f * (float) Math.PI)
                angles[1] -= 2f * (float) Math.PI;
            // Alignment factor ((π-|error|)/π)² × speed: 1 × speed when facing the target, 0 when
            // facing away; an error of π/2 gives 0.25 × speed.
            float yResult = (-(float) Math.abs(deltaAngles[1]) + (float) Math.PI)
                    / (float) Math.PI;
            yResult *= yResult;
            yResult *= speed;
            float zResult = (-(float) Math.abs(deltaAngles[2]) + (float) Math.PI)
                    / (float) Math.PI;
            zResult *= zResult;
            zResult *= speed;
            // With a target set, the swim hook gets the full speed; otherwise it gets the better
            // of the two alignment factors.
            if (game.getBehavior().hasTargetSet())
                applyForce(speed);
            else
                applyForce(Math.max(yResult, zResult));
            float secondaryForceZ, secondaryForceY;
            // For behaviors that are not target based, thrust fades within 100 units of target: at
            // a distance of 40 the radial factor is 0.4.
            if (game.getBehavior().isTargetBased()) {
                secondaryForceY = gameElapsedTime * speedFactor * yResult;
                secondaryForceZ = gameElapsedTime * speedFactor * zResult;
            } else {
                float radialFactor = Math.min(1.0f, GlUtils.distance3(
                        position, target) * 0.01f);
                secondaryForceY = gameElapsedTime * speedFactor * radialFactor
                        * yResult;
                secondaryForceZ = gameElapsedTime * speedFactor * radialFactor
                        * zResult;
            }
            // Velocity keeps 95% each frame. The y thrust uses the pitch alignment and the x and z
            // thrust use the yaw alignment.
            GlUtils.scale3(velocity, 0.95f);
            velocity[0] += direction[0] * secondaryForceY;
            velocity[1] += direction[1] * secondaryForceZ;
            velocity[2] += direction[2] * secondaryForceY;
            float lambda;
            // When the pond reports overlap with another fish, velocity is pushed along normal;
            // BIG-habitat fish get half the push of others.
            if (game.getPond().pushApartFish(normal, game)) {
                if (game.getType().getSizeClass() == Habitat.BIG) {
                    lambda = speed * gameElapsedTime * speedFactor * 0.015f;
                } else {
                    lambda = speed * gameElapsedTime * speedFactor * 0.03f;
                }
                velocity[0] += normal[0] * lambda;
                velocity[1] += normal[1] * lambda;
                velocity[2] += normal[2] * lambda;
                onCollide();
            }
            GlUtils.add3(position, velocity, position);
            // The swing offset lies on a sphere of radius swingRadius × game.getSpeed(), with
            // polar angle π/2 - pitch + headingOffset and azimuth angles[1].
            float angle = (-angles[2]
                    + ((float) Math.PI / 2.0f) + headingOffset);
            forward[0] = swingRadius * FloatMath.sin(angle)
                    * FloatMath.cos(angles[1]) * game.getSpeed();
            forward[1] = swingRadius * FloatMath.cos(angle) * game.getSpeed();
            forward[2] = -swingRadius * FloatMath.sin(angle)
                    * FloatMath.sin(angles[1]) * game.getSpeed();
            GlUtils.add3(position, forward, transformedPosition);
            GlUtils.normalize3(forward);
            // After normalising, the swing direction times the yaw rate gives the tilt, so faster
            // turning leans the body more.
            applyTilt(forward[0] * angularVelocity[1] * -30.0f,
                    forward[2] * angularVelocity[1] * -30.0f);
            float bounceFactor = 1.0f;
            // A decor hit moves position, velocity and transformedPosition along normal, scaled by
            // speed, time and the speed factor.
            if (game.getPond().collidesWithDecor(transformedPosition, normal,
                    game.getSpeed() * halfWidth)) {
                float repulseFactor = speed * gameElapsedTime * speedFactor;
                GlUtils.scale3(normal, repulseFactor);
                GlUtils.add3(position, normal, position);
                GlUtils.add3(velocity, normal, velocity);
                GlUtils.add3(transformedPosition, normal, transformedPosition);
                bounceFactor = 0.9f;
            }
            // Floor clamp: if transformedPosition's y is below -185 + height/2 × game.getSpeed(),
            // both points are raised by the gap.
            float lowerCollisionTolerance = -185.0f
                    - transformedPosition[1] + height / 2.0f * game.getSpeed();
            if (lowerCollisionTolerance > 0) {
                position[1] += lowerCollisionTolerance;
                transformedPosition[1] += lowerCollisionTolerance;
                bounceFactor *= 0.25f;
            }
            // Ceiling clamp for y above 200 + height/2 × game.getSpeed(). An overshoot shallower
            // than halfWidth is eased quadratically: with halfWidth 20, an overshoot of -10
            // becomes 100/-20 = -5.
            float upperCollisionTolerance = 200.0f
                    - transformedPosition[1] + height / 2.0f * game.getSpeed();
            if (upperCollisionTolerance < 0) {
                if (upperCollisionTolerance > -halfWidth) {
                    upperCollisionTolerance = upperCollisionTolerance
                            * upperCollisionTolerance / (-halfWidth);
                }
                position[1] += upperCollisionTolerance;
                transformedPosition[1] += upperCollisionTolerance;
                bounceFactor *= 0.25f;
            }
            // x is kept within the pond size's left and right offsets, inset by halfWidth ×
            // game.getSpeed().
            float rearCollisionTolerance = GlUtils.getLeftOffset(game.getPond().getSize())
                    - transformedPosition[0] + halfWidth * game.getSpeed();
            if (rearCollisionTolerance > 0) {
                position[0] += rearCollisionTolerance;
                transformedPosition[0] += rearCollisionTolerance;
                bounceFactor *= 0.25f;
            }
            float frontCollisionTolerance = GlUtils.getRightOffset(game.getPond().getSize())
                    - transformedPosition[0] - halfWidth * game.getSpeed();
            if (frontCollisionTolerance < 0) {
                position[0] += frontCollisionTolerance;
                transformedPosition[0] += frontCollisionTolerance;
                bounceFactor *= 0.25f;
            }
            // z is kept between -100 and 300, with the same halfWidth inset.
            float leftCollisionTolerance = -100.0f
                    - transformedPosition[2] + halfWidth * game.getSpeed();
            if (leftCollisionTolerance > 0) {
                position[2] += leftCollisionTolerance;
                transformedPosition[2] += leftCollisionTolerance;
                bounceFactor *= 0.25f;
            }
            float rightCollisionTolerance = 300.0f
                    - transformedPosition[2] - halfWidth * game.getSpeed();
            if (rightCollisionTolerance < 0) {
                position[2] += rightCollisionTolerance;
                transformedPosition[2] += rightCollisionTolerance;
                bounceFactor *= 0.25f;
            }
            // Each wall clamp multiplies the damping by 0.25 and a decor hit by 0.9, so a floor
            // and a side wall together give 0.0625.
            scaleMotion(bounceFactor);
            animate(gameElapsedTime);
        }
        worldContext.getRenderer().project(transformedPosition[0], transformedPosition[1],
                transformedPosition[2], screenPosition);
        // The sprite stays visible while its projection is within one scaled body width outside
        // the viewport on any side.
        float reach = game.getSpeed() * this.width;
        visible = !(screenPosition[0] < -reach)
                && !(screenPosition[0] > worldContext.getRenderer().getWidth() + reach)
                && !(screenPosition[1] < -reach)
                && !(screenPosition[1] > worldContext.getRenderer().getHeight() + reach);
        // Off-screen fish that are not unhappy release their texture, and the next visible frame
        // fetches it again through loadTexture.
        if (visible) {
            if (!game.isUnhappy()) {
                loadTexture(gl);
                drawDetail(gl);
            }
            renderer.getRenderQueue().add(this);
        } else if (texture != null && !game.isUnhappy()) {
            renderer.getSpriteBatch().release(texture);
        }
    }

    protected abstract void drawDetail(GL10 gl);

    /**
     * Copies the components, so later changes to the caller's array do not move the target.
     */
    public final void setTarget(float[] target, float maxSpeed) {
        this.target[0] = target[0];
        this.target[1] = target[1];
        this.target[2] = target[2];
        speed = maxSpeed;
    }

    protected abstract float getBodyLength();

    protected abstract void drawModel(GL10 gl);

    protected abstract void applyForce(float modulus);

    /**
     * A tap hits when it is within 0.75 × width × game.getSpeed() pixels; a width of 40 at game
     * speed 1 gives 30.
     */
    public final boolean containsPoint(float x, float y) {
        return GlUtils.distance2D(x, y, screenPosition[0], screenPosition[1]) < hitFactor
                * (width * game.getSpeed());
    }

    /**
     * The looser proximity test: 75 × (game.getSpeed() + 0.5), which is 112.5 pixels at game speed
     * 1.
     */
    public final boolean isNearPoint(float x, float y) {
        return GlUtils.distance2D(x, y, screenPosition[0], screenPosition[1]) < hitRadius
                * (game.getSpeed() + 0.5f);
    }

    /**
     * The texture is looked up by the fish type's unlock level.
     */
    protected final void loadTexture(GL10 gl) {
        texture = worldContext.getRenderer().getSpriteBatch().getPngTexture(gl,
                game.getType().getUnlockLevel(), worldContext);
    }

    /**
     * Draws the feed bar from getFeedAmount, only for visible fish that are not unhappy.
     */
    public final void drawBack(GL10 gl) {
        if (!GameSession.isStopped() || worldContext.isSandboxed()) {
            if (visible && !game.isUnhappy()) {
                updateBuffers();
                drawBar(gl, game.getFeedAmount(), computeSize());
            }
        }
    }

    public final void drawFront(GL10 gl) {
        if (visible) {
            updateBuffers();
            initBuffers();
            final float barOffset = computeSize();
            // Maps mood onto the bar: when unhappy, mood/0.5 (0.25 gives 0.5); otherwise
            // 1-(1-mood)/0.5 (0.8 gives 0.6, 0.5 gives 0).
            float progress = game.isUnhappy() ? game.getMood() / .5f
                    : 1f - (1f - game.getMood()) / .5f;
            drawBar(gl, progress, barOffset);
            // The bubble icon is drawn only when the fish is not unhappy, feeding is due and the
            // fish is content.
            if (!game.isUnhappy() && game.isFeedDue() && game.isContent()) {
                gl.glEnable(GL10.GL_TEXTURE_2D);
                gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                gl.glEnable(GL10.GL_BLEND);
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                gl.glPushMatrix();
                // Offset from the bar by two line widths plus one shadow size.
                gl.glTranslatef(
                        screenPosition[0],
                        (worldContext.getRenderer().getHeight() - screenPosition[1])
                                + barOffset - 2.0f * computeLineWidth()
                                - shadowSize(), 0);
                gl.glBindTexture(
                        GL10.GL_TEXTURE_2D,
                        worldContext.getRenderer()
                                .getSpriteBatch()
                                .getPngTexture(gl, TextureIds.bubblesTextureId, worldContext)
                                .getTextureId());
                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, shadowVertices);
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, shadowTexCoords);
                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                gl.glPopMatrix();
                gl.glDisable(GL10.GL_BLEND);
                gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                gl.glDisable(GL10.GL_TEXTURE_2D);
            }
        }
    }

    public abstract float getSize();

    public abstract float getRadius();

    /**
     * Skips the subclass body drawing while the session is stopped outside the sandbox.
     */
    public final void drawIfNotPaused(GL10 gl) {
        if (!GameSession.isStopped() || worldContext.isSandboxed())
            drawModel(gl);
    }

    /**
     * Unhappy fish start at the edge; others get a random pond position with a halfWidth ×
     * game.getSpeed() margin.
     */
    protected void initPosition() {
        position = new float[3];
        if (game.isUnhappy()) {
            spawnAtEdge();
        } else {
            game.getPond().randomFishPosition(position, this.halfWidth * game.getSpeed());
        }
    }

    /**
     * Draws the feed texture as a quad at position, scaled in x and y by computeScale.
     */
    public final void drawSprite(GL10 gl) {
        Camera renderer = worldContext.getRenderer();
        if (GameSession.isStopped() && !worldContext.isSandboxed())
            return;
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        final float scale = computeScale();
        gl.glPushMatrix();
        gl.glTranslatef(position[0], position[1], position[2]);
        gl.glScalef(scale, scale, 1f);
        // REPLACE takes the texel colour as is, so the colour left by drawBar does not tint the
        // quad.
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
                GL10.GL_REPLACE);
        gl.glBindTexture(
                GL10.GL_TEXTURE_2D,
                renderer.getSpriteBatch()
                        .getPngTexture(gl, TextureIds.feedTextureId, worldContext)
                        .getTextureId());
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, spriteVertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, spriteTexCoords);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_CULL_FACE);
    }

    /**
     * x falls between the left offset plus 100 and the right edge minus 100; a pond 800 wide gives
     * left+100 to left+700. z is set to the far bound of 300.
     */
    protected final void spawnAtEdge() {
        final FishSize size = game.getPond().getSize();
        position[0] = GlUtils.getLeftOffset(size) + 100.0f
                + worldContext.getRandom().nextFloat()
                * (GlUtils.getWidth(size) - 200.0f);
        position[1] = -185.0f + 16 * computeScale();
        position[2] = 300.0f;
    }

    /**
     * Order matters: width, height and halfWidth must exist before initModel and initPosition, and
     * position must exist before it is copied into transformedPosition and target.
     */
    public final void initFields() {
        height = bounds.getMaxBounds()[1] - bounds.getMinBounds()[1];
        width = bounds.getMaxBounds()[0] - bounds.getMinBounds()[0];
        this.halfWidth = width * 0.5f;
        initModel();
        initPosition();
        copyPosition();
        // The target starts on the fish, so it has no pull until the behavior or setTarget moves
        // it.
        target = position.clone();
        direction = new float[] { 1f, 0, 0 };
        rotation = new float[] { 0, 0, 0 };
        // The yaw starts at a random angle.
        angles = new float[] { 0, worldContext.getRandom().nextFloat() * 2 * (float) Math.PI,
                0 };

        angularVelocity = new float[] { 0, 0, 0 };
        velocity = new float[] { 0, 0, 0 };
        speed = .7f;
    }

    /**
     * The getters return the live arrays, so writes through them change this sprite's state.
     */
    public final float getHalfWidth() {
        return halfWidth;
    }

    public final float[] getAngles() {
        return angles;
    }

    public final float[] getDirection() {
        return direction;
    }

    public final float[] getTarget() {
        return target;
    }

    public final float[] getPosition() {
        return position;
    }

    public final float[] getTransformedPosition() {
        return transformedPosition;
    }
}
