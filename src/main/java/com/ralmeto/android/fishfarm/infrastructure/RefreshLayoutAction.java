/*
 * Action whose execute calls GameSession.getMenu() and then the static GameMenu.refreshLayout to
 * refresh the menu layout.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

final class RefreshLayoutAction extends ActionTask
{

    final MainActivityAbstraction owner;

    RefreshLayoutAction(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        GameSession.getMenu();
        GameMenu.refreshLayout();
    }
}
