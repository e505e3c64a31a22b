/*
 * Confirm action for a TextInputView's icon: onConfirm runs first so the text is applied before
 * the listener is notified.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

final class TextInputIconClickListener implements View.OnClickListener {

    final TextInputView view;

    TextInputIconClickListener(TextInputView inputView) {
        view = inputView;
    }

    @Override
    public final void onClick(View v) {
        view.onConfirm();
        view.callback.onItemClick(v);
    }
}
