package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Starts account picking with the popup's listener and whether the device account is used.
 */
final class SettingsFacebookClickListener implements View.OnClickListener {

    final PopupSettings popup;

    SettingsFacebookClickListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        GameSession.getAssets().showConfirmDialog(popup.listener, popup.accountFound);
    }
}
