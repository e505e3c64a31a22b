package com.ralmeto.android.fishfarm.opengl.fish.mesh;

public final class SwimAnimator extends SkinnedMesh {

    /**
     * Structural definition of this deformable.
     */
    protected ShapeMesh source;

    /**
     * Current blend progress value.
     */
    protected float progress;

    /**
     * Progress value at the last blend.
     */
    protected float targetProgress;

    /**
     * One minus progress.
     */
    protected float complement;

    /**
     * Current impulse.
     */
    protected float impulse;

    /**
     * Factor for maintaining consistency between frames.
     */
    protected float momentum;

    /**
     * Factor for applying an impulse to blending.
     */
    protected float impulseScale;

    /**
     * Pre-transformed vertex data.
     */
    protected float[] blended;

    /**
     * Extends parent class for local convenience.
     *
     * @param  mesh  structure-defining object providing information
     */
    public  SwimAnimator( ShapeMesh mesh, float[] positions )
    {
        super( mesh, positions );
        this.source    = mesh;
        this.progress      = 0.0F;
        this.targetProgress  = 1.0F;
        this.complement     = 0.0F;
        this.impulse        = 0.0F;
        this.momentum       = 1.0F;
        this.impulseScale   = 0.0F;
        // Sized from the keyframe index count, not from the base weighted count.
        this.blended        = new float[source.indexCount * 3];
    }

    @Override
    public final  void capture( float deltaTime )
    {
        // Update values.
        progress = momentum * progress + impulseScale * impulse;
        complement = 1 - progress;

        // Only blend if visibly different than the last blended value.
        if( Math.abs( progress - targetProgress ) > 0.02f ) {

            // Perform the linear blending and store the transformed positions.
            int count = source.indexCount;
            for( int i = 0; i < count; i++ ) {
                int i2 = i * 3;
                blended[i2 + 0] =
                    source.startPositions[i2 + 0] * progress + source.endPositions[i2 + 0] * complement;
                blended[i2 + 1] =
                    source.startPositions[i2 + 1] * progress + source.endPositions[i2 + 1] * complement;
                blended[i2 + 2] =
                    source.startPositions[i2 + 2] * progress + source.endPositions[i2 + 2] * complement;
            }

            // Remember the value just blended.
            targetProgress = progress;
        }

        // Diminish impulse.
        this.impulse = Math.max( 0, this.impulse - deltaTime );

        super.capture( deltaTime );
    }

    /**
     * Scatters the blended keyframe vertices into the given array at indices3 positions; that
     * array must cover every index.
     */
    public final void writeTo(  float[] positions )
    {
        int count = source.indexCount;
        for( int i = 0; i < count; i++ ) {
            int i2 = i * 3;
            int index = source.indices3[i] * 3;
            positions[index + 0] = blended[i2 + 0];
            positions[index + 1] = blended[i2 + 1];
            positions[index + 2] = blended[i2 + 2];
        }
    }

    /**
     * Restarts the swim impulse; the momentum and scale set here persist for later frames.
     */
    public final  void kick()
    {
        impulse       = 1.0F;
        impulseScale  = 0.2F;
        momentum      = 0.8F;
    }
}
