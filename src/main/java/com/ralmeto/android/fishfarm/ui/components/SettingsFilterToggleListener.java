package com.ralmeto.android.fishfarm.ui.components;

import android.widget.CompoundButton;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * This toggle sets the filter option on the game.
 */
final class SettingsFilterToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PopupSettings popup;

    SettingsFilterToggleListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean value) {
        // This fires for setChecked calls made in code as well as for taps, and writes the game's
        // send-record-updates flag.
        GameSession.getGame().setSendRecordUpdates(value);
    }
}
