/*
 * Two-argument action that forwards a menu state transition, old state first and then new, to the
 * session menu's onMenuStateChanged.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.PairAction;
import com.ralmeto.android.fishfarm.model.MenuState;

final class TransactionListener extends PairAction
{

    final MainActivityAbstraction owner;

    TransactionListener(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void apply(final MenuState oldState, final MenuState newState)
    {
        GameSession.getMenu().onMenuStateChanged(oldState, newState);
    }
}
