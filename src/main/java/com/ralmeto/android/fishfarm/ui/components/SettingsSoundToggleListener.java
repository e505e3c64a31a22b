package com.ralmeto.android.fishfarm.ui.components;

import android.widget.CompoundButton;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * This toggle sets sound effects on or off; getTasks is called and its result discarded.
 */
final class SettingsSoundToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PopupSettings popup;

    SettingsSoundToggleListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean value) {
        GameSession.getGame().setSoundEffectsOn(value);
        GameSession.getTasks();
    }
}
