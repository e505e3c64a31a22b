/*
 * Mesh model type that FishAnimator reads pivot, segment and length values from.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

public final class FishBody extends FishModel {
    public FishBody(int resourceId, GameEnvironment environment) {
        super(resourceId, environment);
    }
}
