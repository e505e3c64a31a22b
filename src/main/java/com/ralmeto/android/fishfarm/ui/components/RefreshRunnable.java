/*
 * Runnable that positions the fish edit panel's popup, then updates its text. Only after both does
 * it set popupPositioned to true.
 */
package com.ralmeto.android.fishfarm.ui.components;

final class RefreshRunnable implements Runnable {
    final FishEditView panel;

    RefreshRunnable(FishEditView panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.positionPopup();
        panel.updatePopupText();
        panel.popupPositioned = true;
    }
}
