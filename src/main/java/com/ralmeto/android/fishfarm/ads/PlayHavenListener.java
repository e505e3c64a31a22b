/*
 * Placement listener that PlayHavenPromo.load attaches to the placement it preloads. It keeps a
 * reference to the owning promo, but all three callbacks are empty, so dismissal, failure and load
 * completion trigger no action here.
 */
package com.ralmeto.android.fishfarm.ads;

import android.os.Bundle;

import com.playhaven.android.Placement;
import com.playhaven.android.PlacementListener;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.view.PlayHavenView;

final class PlayHavenListener implements PlacementListener {
    final PlayHavenPromo owner;

    PlayHavenListener(PlayHavenPromo playhavenpromo) {
        this.owner = playhavenpromo;
    }

    @Override
    public final void contentDismissed(Placement placement, PlayHavenView.DismissType dismisstype, Bundle bundle) {
    }

    @Override
    public final void contentFailed(Placement placement, PlayHavenException playhavenexception) {
    }

    @Override
    public final void contentLoaded(Placement placement) {
    }
}
