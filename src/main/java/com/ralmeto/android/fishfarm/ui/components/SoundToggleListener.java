/*
 * Settings-popup switch handler that writes the switch's new checked state straight into the
 * game's sound-effects setting, on when checked and off when unchecked.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.widget.CompoundButton;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PopupSettings settings;

    SoundToggleListener(PopupSettings popup) {
        this.settings = popup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        GameSession.getGame().setSoundEffectsOn(checked);
    }
}
