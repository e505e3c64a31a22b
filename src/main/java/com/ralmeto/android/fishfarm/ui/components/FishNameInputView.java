/*
 * A text entry body for renaming a fish: it opens with the current name and the caret at its end,
 * and on confirmation passes the typed text to GameSession.setItemName.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.text.Editable;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public final class FishNameInputView extends TextInputView {
    private Fish fish;

    public FishNameInputView(Fish fish, Context context) {
        super(context.getString(StringIds.renameTitle), context);
        // fish is assigned before initViews because initViews calls onInflated, which reads it.
        this.fish = fish;
        try {
            this.initViews(context);
        } catch (OutOfMemoryError oom) {
            // try again
            System.gc();
            this.initViews(context);
        }
    }

    @Override
    protected final void onInflated() {
        // With no fish neither prefill nor rename happens.
        if (this.fish != null) {
            input.setText(fish.getName());
            Editable editable = input.getText();
            int textLength = editable.length();
            input.setSelection(textLength);
        }
    }

    @Override
    protected final void onConfirm() {
        if (this.fish != null) {
            String fishName = input.getText().toString();
            GameSession.setItemName(fish, fishName);

        }
    }
}
