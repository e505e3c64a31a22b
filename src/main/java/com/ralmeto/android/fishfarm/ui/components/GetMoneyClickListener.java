/*
 * Click handler for the get-money button. When the game session is not stopped, it moves the
 * upgrades screen to GETMONEY, refreshes the owning menu if shown, enables info panels and plays
 * the button sound. Its only state is the GameMenu given at construction.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.sound.ScreenId;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.SoundEffect;

final class GetMoneyClickListener implements View.OnClickListener {
    final GameMenu menu;

    GetMoneyClickListener(final GameMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v) {
        if (!GameSession.isStopped()) {
            GameSession.getTasks();
            ScreenId getMoney = ScreenId.getMoney;
            // The screen is set to NONE and then to GETMONEY. Even a click while GETMONEY is
            // already current goes through a real change of screen.
            GameSession.getGame().getUpgrades().setScreen(MenuAction.NONE);
            GameSession.getGame().getUpgrades().setScreen(MenuAction.GETMONEY);
            menu.refreshIfMenuShown();
            GameSession.getGame().getMenuState().setInfoPanelsShown(true);
            GameSession.getWallet().playSound(SoundEffect.BUTTON);
        }
    }
}
