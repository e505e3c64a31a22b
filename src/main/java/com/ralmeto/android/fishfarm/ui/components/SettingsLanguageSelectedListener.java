/*
 * Stores the chosen spinner entry's text as the game's account id, and clears the id when nothing
 * or a negative position is selected.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;
import android.widget.AdapterView;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class SettingsLanguageSelectedListener implements AdapterView.OnItemSelectedListener {

    final PopupSettings popup;

    SettingsLanguageSelectedListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Selections arriving after the session has stopped change nothing.
        if (GameSession.isStopped())
            return;
        if (position >= 0) {
            Object item = this.popup.languageSpinner.getAdapter().getItem(position);
            // A null entry leaves the current id unchanged.
            if (item != null)
                GameSession.getGame().setAccountId(item.toString());
        } else
            GameSession.getGame().setAccountId("");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        GameSession.getGame().setAccountId("");
    }
}
