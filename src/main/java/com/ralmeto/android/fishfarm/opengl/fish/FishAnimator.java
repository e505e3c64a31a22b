/*
 * Animates and draws one fish mesh on top of SwimmingFish. Each animate call captures the tail and
 * fins and writes the tail shape into restVertices. It then bends the vertices behind the pivot
 * around one circle and those in front around another, and finally rotates the fins and blends
 * tail and fins.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import android.util.FloatMath;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.fish.mesh.BoneRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class FishAnimator extends SwimmingFish {
    FishBody body;

    public FishAnimator(Fish fish, FishBody fishModel, GameEnvironment environment) {
        super(fish, fishModel, environment);
        body = fishModel;
    }

    @Override
    protected final void applyBodyRotation(GL10 gl) {
    }

    @Override
    protected final float getInertia() {
        return 0.8F;
    }

    @Override
    protected final float getResponsiveness() {
        return 0.2F;
    }

    @Override
    public final void draw(GL10 gl) {
        // Draws only while the session runs or the world is sandboxed, and then only the sprite,
        // and only while the fish is unhappy.
        if (!GameSession.isStopped() || worldContext.isSandboxed()) {
            if (game.isUnhappy()) {
                drawSprite(gl);
            }
        }
    }

    @Override
    protected final void animate(float deltaTime) {
        // The tail must be written into restVertices before the bend loops, which read
        // restVertices as the unbent shape.
        tailPart.capture(deltaTime);
        tailPart.writeTo(restVertices);
        leftFin.capture(deltaTime);
        rightFin.capture(deltaTime);
        BoneRenderer renderer = mainBody;
        // Fin phases advance 10 radians per second and wrap at 2π; a single subtraction undoes
        // only one wrap per frame.
        leftFinPhase += deltaTime * 10F;
        rightFinPhase += deltaTime * 10F;
        if (leftFinPhase > 6.2831855F)
            leftFinPhase -= 6.2831855F;
        if (rightFinPhase > 6.2831855F)
            rightFinPhase -= 6.2831855F;
        // Maps sine from [-1, 1] into the [0, 1] range setTarget expects; for example leftFinPhase = pi/2
        // gives 1.
        leftFin.setTarget((FloatMath.sin(leftFinPhase) + 1) * 0.5F);
        rightFin.setTarget((FloatMath.sin(rightFinPhase) + 1) * 0.5F);
        // Exponential smoothing: each frame moves 15% of the way toward targetBend.
        bend = bend * 0.85F + targetBend * 0.15F;
        bend = GlUtils.avoidZero(bend);
        swimPhase += swimSpeed * deltaTime * 10F;
        if (swimPhase > 6.2831855F)
            swimPhase -= 6.2831855F;
        float offsetX = GlUtils.avoidZero(FloatMath.sin(swimPhase) * tailAmplitude);
        int borderB=body.getPivotIndex();
        int borderL=body.getSegmentCount();
        // Tail bend radius, with its sign following the sway. For example tailLength 2 and offsetX
        // 0.5 give radius 4, and a smaller sway gives a flatter bend.
        float sinkY=body.getTailLength()/offsetX;
        // Each vertex after the pivot keeps its rest X distance as arc length, so with radius 4 a
        // vertex 1 unit away turns 0.25 rad in the XY plane.
        for( int i = borderB + 1; i < borderL; i++ ) {
            int index = i * 3;
            int root = borderB * 3;
            float offsetA = (restVertices[index + 0] - restVertices[root + 0]) / sinkY;
            float high = sinkY - restVertices[index + 1];
            vertices[index + 0] = vertices[root + 0] + FloatMath.sin(offsetA) * high;
            vertices[index + 2] = restVertices[index + 2];
            vertices[index + 1] = sinkY - FloatMath.cos(offsetA) * high;
        }
        // The head is bent the same way in the XZ plane with radius headLength / bend, keeping
        // rest Y.
        float sinkZ=body.getHeadLength()/bend;
        for( int i = borderB - 1; i >= 0; i-- ) {
            int index = i * 3;
            int root = borderB * 3;
            float offsetA = (restVertices[root + 0] - restVertices[index + 0]) / sinkZ;
            float high = sinkZ - restVertices[index + 2];
            vertices[index + 0] = vertices[root + 0] - FloatMath.sin(offsetA) * high;
            vertices[index + 1] = restVertices[index + 1];
            vertices[index + 2] = sinkZ - FloatMath.cos(offsetA) * high;
        }
        leftFin.applyRotation();
        rightFin.applyRotation();
        tailPart.blend();
        leftFin.blend();
        rightFin.blend();
    }
}
