/*
 * Completion callback that asks the session menu to show its info panels; a null menu from
 * GameSession.getMenu() would throw.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.state.callbacks.CompletionCallback;

final class ShowInfoPanelsCallback extends CompletionCallback {

    final MainActivityAbstraction owner;

    ShowInfoPanelsCallback(final MainActivityAbstraction owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        GameSession.getMenu().showInfoPanels();
    }
}
