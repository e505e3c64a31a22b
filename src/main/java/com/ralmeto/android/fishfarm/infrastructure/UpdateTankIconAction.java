/*
 * Action that asks the session menu to update its tank icon; a null menu from
 * GameSession.getMenu() would throw.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class UpdateTankIconAction extends ActionTask
{

    final MainActivityAbstraction owner;

    UpdateTankIconAction(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        GameSession.getMenu().updateTankIcon();
    }
}
