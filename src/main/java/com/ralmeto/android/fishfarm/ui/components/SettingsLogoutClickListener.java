/*
 * A button listener whose every click simply calls GameSession.onResume(), with no check or other
 * effect.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SettingsLogoutClickListener implements View.OnClickListener {

    final PopupSettings popup;

    SettingsLogoutClickListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        GameSession.onResume();
    }
}
