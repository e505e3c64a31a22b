/*
 * Copies every progress change of the volume bar into the game's volume, including changes not
 * made by the user, since fromUser is not checked.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.widget.SeekBar;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final PopupSettings popup;

    SettingsSeekBarListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onProgressChanged(SeekBar v, int newVolume, boolean fromUser) {
        GameSession.getGame().setVolume(newVolume);
    }

    /**
     * Touch start and stop need no handling.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar v) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar v) {
    }
}
