/*
 * Turns the orientation mode chosen in the settings popup's mode spinner into the game's free slot
 * offset, falling back to 0 when nothing is chosen.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;
import android.widget.AdapterView;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.OrientationOptions;
import com.ralmeto.android.fishfarm.state.GameState;

/**
 * Maps the chosen mode label to a slot offset: landscapeOption gives 2, portraitOption gives 1, anything
 * else 0.
 */
final class SettingsModeSelectedListener implements AdapterView.OnItemSelectedListener {

    final PopupSettings popup;

    SettingsModeSelectedListener(PopupSettings popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Ignored once the session has stopped, so the stored offset keeps its last value.
        if (GameSession.isStopped())
            return;
        if (position >= 0) {
            GameState game = GameSession.getGame();
            OrientationOptions options = GameSession.getGameContext().getOrientationOptions();
            // The label comes from the popup's modeSpinner adapter, not from the parent argument.
            String sideText = this.popup.modeSpinner.getAdapter().getItem(position).toString();
            int result = 0;
            String option1 = options.landscapeOption;
            // landscapeOption is tested first, so a label that also matches portraitOption still
            // yields 2.
            if (sideText == option1)
                result = 2;
            else {
                String value = options.portraitOption;
                if (sideText == value)
                    result = 1;
            }

            game.setFreeSlotOffset(result);
        } else
            GameSession.getGame().setFreeSlotOffset(0);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        GameSession.getGame().setFreeSlotOffset(0);
    }
}
