/*
 * Animation listener for a menu slide-out. The target stays as it is while the animation plays. At
 * the end it is set INVISIBLE (4), which keeps its layout space but stops drawing it.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;
import android.view.animation.Animation;

final class GameMenuSlideOutListener implements Animation.AnimationListener {
    final GameMenu menu;
    private View target;

    public GameMenuSlideOutListener(GameMenu gameMenu, View view) {
        this.menu = gameMenu;
        this.target = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.target.setVisibility(4);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
