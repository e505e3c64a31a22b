/*
 * State-change listener that passes each changed Aquarium straight to the session menu's
 * onTankUpdated; a null menu from GameSession.getMenu() would throw when it fires.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.state.callbacks.StateChangeListener;

final class ForwardItemListener extends StateChangeListener
{

    final MainActivityAbstraction owner;

    ForwardItemListener(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(final Aquarium aquarium)
    {
        GameSession.getMenu().onTankUpdated(aquarium);
    }
}
