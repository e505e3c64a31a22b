/*
 * Base for an action that subclasses apply to two MenuState values.
 */
package com.ralmeto.android.fishfarm.state.callbacks;

import com.ralmeto.android.fishfarm.model.MenuState;

public abstract class PairAction {
    public PairAction() {
    }

    public abstract void apply(MenuState menuState, MenuState menuState2);
}
