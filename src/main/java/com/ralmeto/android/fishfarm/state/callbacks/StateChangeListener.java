/*
 * Base for a listener that receives state changes for a given Aquarium.
 */
package com.ralmeto.android.fishfarm.state.callbacks;

import com.ralmeto.android.fishfarm.Aquarium;

public abstract class StateChangeListener {
    public StateChangeListener() {
    }

    public abstract void onStateChanged(Aquarium aquarium);
}
