/*
 * Writes each checked-state change of its switch to the game's music setting: checked turns music
 * on, unchecked turns it off.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.widget.CompoundButton;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SettingsNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

    final PopupSettings popup;

    SettingsNotificationToggleListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean value) {
        GameSession.getGame().setMusicOn(value);
    }
}
