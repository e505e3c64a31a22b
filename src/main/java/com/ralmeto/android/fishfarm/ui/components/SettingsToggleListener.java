/*
 * Copies each change of its switch's checked state into the game's tutorial flag, so checking the
 * switch turns the tutorial on.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.widget.CompoundButton;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PopupSettings popup;

    SettingsToggleListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean value) {
        GameSession.getGame().setTutorialOn(value);
    }
}
