package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.backup.AccountPicker;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Starts a sync through AccountPicker using the popup's listener and whether the device account is used.
 */
final class SettingsOpenLinkClickListener implements View.OnClickListener {

    final PopupSettings popup;

    SettingsOpenLinkClickListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        GameSession.getAssets();
        AccountPicker.startSync(popup.listener, popup.accountFound);
    }
}
