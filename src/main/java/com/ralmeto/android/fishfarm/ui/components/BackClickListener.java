package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.FishAction;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.MenuState;

/**
 * The back key: closes the open popup, else leaves the fish mode, else collapses the full menu to
 * its button. The view is always null.
 */
final class BackClickListener implements View.OnClickListener {
    final GameMenu menu;

    BackClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        // Presses that arrive after the session has stopped are ignored.
        if (GameSession.isStopped())
            return;
        // Each press changes only the first matching state: popup, then fish mode, then menu.
        // Closing a popup never also leaves fish mode. With the menu already collapsed, a press
        // does nothing.
        if (GameSession.getGame().getUpgrades().getScreen() != MenuAction.NONE)
            GameSession.getGame().getUpgrades().setScreen(MenuAction.NONE);
        else if (GameSession.getGame().getAppearanceMode() != FishAction.NORMAL)
            GameSession.getGame().setAppearanceMode(FishAction.NORMAL);
        else if (GameSession.getGame().getMenuState().getScreen() == MenuState.MENU_SHOWN)
            GameSession.getGame().getMenuState().setScreen(MenuState.MENUBUTTON_SHOWN);
    }
}
