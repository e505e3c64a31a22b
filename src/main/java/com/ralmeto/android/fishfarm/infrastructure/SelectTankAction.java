/*
 * State-change listener that passes the changed Aquarium to the static GameMenu.selectTank so the
 * menu selects that tank; GameSession.getMenu() is called first.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.state.callbacks.StateChangeListener;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

final class SelectTankAction extends StateChangeListener
{

    final MainActivityAbstraction owner;

    SelectTankAction(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(final Aquarium aquarium)
    {
        GameSession.getMenu();
        GameMenu.selectTank(aquarium);
    }
}
