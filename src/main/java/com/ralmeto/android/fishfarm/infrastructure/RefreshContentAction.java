/*
 * Action whose execute calls GameSession.getMenu() and then the static GameMenu.refreshContent to
 * refresh the game menu's content.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

final class RefreshContentAction extends ActionTask
{

    final MainActivityAbstraction owner;

    RefreshContentAction(final MainActivityAbstraction owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        GameSession.getMenu();
        GameMenu.refreshContent();
    }
}
