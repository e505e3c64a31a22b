/*
 * Button listener for the settings popup that works on the renderer's BitmapCache, the same cache
 * FishItemView gets and releases tank bitmaps from.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.opengl.bitmaps.BitmapCache;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;

/**
 * Clears the renderer's image cache; the listener is read but not notified.
 */
final class SettingsResetClickListener implements View.OnClickListener {

    final PopupSettings popup;

    SettingsResetClickListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        BitmapCache inputState = GameSession.getRenderer().getViewState();
        ItemListener callback = popup.listener;

        // Only the disk cache is cleared; nothing is redrawn here.
        inputState.clearDiskCache();
    }
}
