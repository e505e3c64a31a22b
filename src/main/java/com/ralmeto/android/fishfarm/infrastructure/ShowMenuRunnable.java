/*
 * Runnable that, unless the session has stopped when it runs, builds an ItemDetailView for the
 * stored Achievement with the activity context. It shows that view in a PopupPresenter built from
 * the session's root context and the given menu.
 */
package com.ralmeto.android.fishfarm.infrastructure;

import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;
import com.ralmeto.android.fishfarm.ui.components.ItemDetailView;
import com.ralmeto.android.fishfarm.ui.components.reusable.PopupPresenter;

final class ShowMenuRunnable implements Runnable
{

    private final Achievement game;

    private final GameMenu menu;

    ShowMenuRunnable(final Achievement game, final GameMenu menu)
    {
        super();
        this.game = game;
        this.menu = menu;
    }

    @Override
    public final void run()
    {
        if (GameSession.isStopped())
            return;
        final ItemDetailView detailView = new ItemDetailView(GameSession.getActivityContext(), this.game);
        final PopupPresenter popup = new PopupPresenter(GameSession.getRootContext(), this.menu,
                detailView, null);
        popup.show();
    }
}
