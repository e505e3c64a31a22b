/*
 * Base for the listener NavigationState.setScreen calls after each actual screen change.
 */
package com.ralmeto.android.fishfarm.state.callbacks;

public abstract class ScreenChangeListener {
    public ScreenChangeListener() {
    }

    public abstract void onScreenChanged();
}
