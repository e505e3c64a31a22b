package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.bitmaps.InputState;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

/**
 * Resets the renderer input state; the callback is read but not notified.
 */
final class SettingsResetClickListener implements View.OnClickListener {

    final PopupSettings popup;

    SettingsResetClickListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        InputState inputState = GameSession.getRenderer().getInputState();
        ItemListener callback = popup.listener;

        inputState.reset();
    }
}
