/*
 * Passes the switch state straight to GameState.setVibrationOn on each change, with no
 * stopped-session check like the spinner listeners use.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.widget.CompoundButton;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * This toggle sets vibration on or off.
 */
final class SettingsVibrationToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PopupSettings popup;

    SettingsVibrationToggleListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean value) {
        // Runs for programmatic setChecked calls that change the state as well as for taps.
        GameSession.getGame().setVibrationOn(value);
    }
}
