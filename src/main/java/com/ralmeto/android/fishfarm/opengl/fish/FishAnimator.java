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
    protected final void drawFins(GL10 gl) {
    }

    @Override
    protected final float shadowSize() {
        return 0.8F;
    }

    @Override
    protected final float shadowOffset() {
        return 0.2F;
    }

    @Override
    public final void draw(GL10 gl) {
        if (!GameSession.isStopped() || RenderSettings.isEnabled()) {
            if (fish.isVisible()) {
                drawSprite(gl);
            }
        }
    }

    @Override
    protected final void animate(float deltaTime) {
        tailPart.capture(deltaTime);
        tailPart.writeTo(minBounds);
        leftFin.capture(deltaTime);
        rightFin.capture(deltaTime);
        BoneRenderer renderer = mainBody;
        yaw += deltaTime * 10F;
        roll += deltaTime * 10F;
        // Wrapping by one turn keeps the phase small so float precision does not degrade over long
        // sessions; a single subtraction assumes deltaTime*10 stays below 2*pi.
        if (yaw > 6.2831855F)
            yaw -= 6.2831855F;
        if (roll > 6.2831855F)
            roll -= 6.2831855F;
        // Maps sine from [-1, 1] into the [0, 1] range setTarget expects; for example yaw = pi/2
        // gives 1.
        leftFin.setTarget((FloatMath.sin(yaw) + 1) * 0.5F);
        rightFin.setTarget((FloatMath.sin(roll) + 1) * 0.5F);
        // Exponential smoothing: each frame moves 15% of the way toward stepSize.
        stepSizeY = stepSizeY * 0.85F + stepSize * 0.15F;
        stepSizeY = GlUtils.avoidZero(stepSizeY);
        pitch += swimSpeed * deltaTime * 10F;
        if (pitch > 6.2831855F)
            pitch -= 6.2831855F;
        // avoidZero matters because offsetX divides the next line's radius.
        float offsetX = GlUtils.avoidZero(FloatMath.sin(pitch) * finFlap);
        int borderB=body.getSettings();
        int borderL=body.getTabs();
        float sinkY=body.getGameData()/offsetX;
        // Vertices after borderB bend around a circle of radius sinkY in the XY plane, anchored at
        // the borderB vertex.
        for( int i = borderB + 1; i < borderL; i++ ) {
            int index = i * 3;
            int root = borderB * 3;
            float offsetA = (minBounds[index + 0] - minBounds[root + 0]) / sinkY;
            float high = sinkY - minBounds[index + 1];
            maxBounds[index + 0] = maxBounds[root + 0] + FloatMath.sin(offsetA) * high;
            maxBounds[index + 2] = minBounds[index + 2];
            maxBounds[index + 1] = sinkY - FloatMath.cos(offsetA) * high;
        }
        float sinkZ=body.getLabels()/stepSizeY;
        // Vertices before borderB bend the other way in the XZ plane, walking back toward index 0.
        for( int i = borderB - 1; i >= 0; i-- ) {
            int index = i * 3;
            int root = borderB * 3;
            float offsetA = (minBounds[root + 0] - minBounds[index + 0]) / sinkZ;
            float high = sinkZ - minBounds[index + 2];
            maxBounds[index + 0] = maxBounds[root + 0] - FloatMath.sin(offsetA) * high;
            maxBounds[index + 1] = minBounds[index + 1];
            maxBounds[index + 2] = sinkZ - FloatMath.cos(offsetA) * high;
        }
        leftFin.applyRotation();
        rightFin.applyRotation();
        tailPart.blend();
        leftFin.blend();
        rightFin.blend();
    }
}
