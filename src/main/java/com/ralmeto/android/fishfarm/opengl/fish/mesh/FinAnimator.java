/*
 * Swings a fin's vertex chain around its root in the XZ plane. setTarget turns a 0–1 position into
 * a target angle, capture eases the angle toward it, and applyRotation places each chain vertex on
 * that angle.
 */
package com.ralmeto.android.fishfarm.opengl.fish.mesh;

import android.util.FloatMath;

public final class FinAnimator extends SkinnedMesh {

    /**
     * Range and offset of the fin swing angle.
     */
    private static float SWING_RANGE = 2.1415927F;
    /**
     * Left angles span ±1.0707964 around 0, and right angles span the same amount around π,
     * mirrored. For example position 0 gives -1.0707964 on the left and 4.2123891 on the right.
     */
    private static float SWING_OFFSET = 1.0707964F;

    /**
     * Structural definition of this deformable.
     */
    protected LimbChain chain;

    /**
     * Current angle.
     */
    protected float angle;

    /**
     * Target angle for local orientation.
     */
    protected float targetAngle;

    /**
     * Smoothing factor.
     */
    protected float smoothing;

    /**
     * Opposite of smoothing.
     */
    protected float keep;


    public FinAnimator( LimbChain chain, float[] positions )
    {
        super( chain, positions );
        this.chain = chain;
        this.angle = 0.0F;
        this.targetAngle = 0.0F;
        this.smoothing = 1.0F;
        this.keep = 0.0F;
    }

    /**
     * Until setTarget first runs, smoothing is 1, so the angle jumps straight to its target. After
     * that each call moves it 70% of the way.
     */
    @Override
    public final  void capture(float deltaTime) {
        // Factors used to smooth motion between frames.
        angle = keep * angle + smoothing * targetAngle;
        super.capture( deltaTime );
    }

    public final  void applyRotation()
    {
        // Each chain vertex sits at its stored distance from the root: X is distance times sin and
        // Z is distance times cos. Y is left unchanged.
        float sin = FloatMath.sin( angle );
        float cos = FloatMath.cos( angle );
        int rootOffset = chain.getRootIndex() * 3;
        int length = chain.getChainLength();
        for( int i = 0; i < length; i++ ) {
            int stubIndex = chain.getChainIndices()[i] * 3;
            positions[stubIndex + 0] = chain.getDistances()[i] * sin + positions[rootOffset + 0];
            positions[stubIndex + 2] = chain.getDistances()[i] * cos + positions[rootOffset + 2];
        }
    }

    public final  void setTarget( float position )
    {
        if (chain.getSide()==Side.RIGHT)
            targetAngle = 3.1415927F - SWING_RANGE * position + SWING_OFFSET;
        else
            targetAngle = SWING_RANGE * position - SWING_OFFSET;
        smoothing = 0.7F;
        keep = 1.0F - smoothing;
    }
}
