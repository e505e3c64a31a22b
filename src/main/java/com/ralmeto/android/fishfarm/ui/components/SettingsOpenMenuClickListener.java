/*
 * Each click opens the wallpaper chooser through GameSession; nothing about the popup or the
 * clicked view is used.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SettingsOpenMenuClickListener implements View.OnClickListener {

    final PopupSettings popup;

    SettingsOpenMenuClickListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        GameSession.openWallpaperChooser();
    }
}
