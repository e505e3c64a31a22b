/*
 * Action whose execute calls GameSession.getMenu() and then the static GameMenu.refreshMenu to
 * refresh the game menu.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

final class RefreshMenuAction extends ActionTask {

    final MainActivityAbstraction owner;

    RefreshMenuAction(final MainActivityAbstraction owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        GameSession.getMenu();
        GameMenu.refreshMenu();
    }
}
