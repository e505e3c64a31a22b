/*
 * Supplies a MoreGamesViewPlayHaven as the bare view that BaseViewFactory.createView then fits
 * with layout parameters.
 */
package com.ralmeto.android.fishfarm.ads;

import android.content.Context;
import android.view.View;

import com.ralmeto.android.fishfarm.ui.components.reusable.MoreGamesViewPlayHaven;

public final class MoreGamesViewFactory extends BaseViewFactory {
    @Override
    protected final View buildView(Context context) {
        return new MoreGamesViewPlayHaven(context);
    }
}
