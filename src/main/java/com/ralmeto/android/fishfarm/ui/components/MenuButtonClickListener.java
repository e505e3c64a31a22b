/*
 * Handles a click on the collapsed menu button by expanding the menu and flagging info panels
 * shown, unless the session is stopped.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.MenuState;

final class MenuButtonClickListener implements View.OnClickListener {
    final GameMenu menu;

    MenuButtonClickListener(GameMenu gameMenu) {
        this.menu = gameMenu;
    }

    @Override
    public final void onClick(View clickedView) {
        if (!GameSession.isStopped()) {
            // Only the MENUBUTTON_SHOWN state moves to MENU_SHOWN; any other screen is kept, while
            // info panels are flagged shown either way.
            if (GameSession.getGame().getMenuState().getScreen() == MenuState.MENUBUTTON_SHOWN)
                GameSession.getGame().getMenuState().setScreen(MenuState.MENU_SHOWN);
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
        }
    }
}
