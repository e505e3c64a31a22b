/*
 * State-change listener that passes the changed Aquarium to the static GameMenu.showTank so the
 * menu shows that tank; GameSession.getMenu() is called first.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.state.callbacks.StateChangeListener;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

final class ShowTankAction extends StateChangeListener
{

    final MainActivityAbstraction owner;

    ShowTankAction(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(final Aquarium aquarium)
    {
        GameSession.getMenu();
        GameMenu.showTank(aquarium);
    }
}
