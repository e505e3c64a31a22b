/*
 * Action that asks the session menu to update its category icon; a null menu from
 * GameSession.getMenu() would throw.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

final class UpdateCategoryIconAction extends ActionTask
{

    final MainActivityAbstraction owner;

    UpdateCategoryIconAction(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        GameSession.getMenu().updateCategoryIcon();
    }
}
