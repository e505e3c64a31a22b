/*
 * Animation listener that keeps a menu view hidden until a pop-in begins. The constructor leaves
 * the target INVISIBLE (4). onAnimationStart makes it VISIBLE (0), so the view appears only once
 * the animation runs.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;
import android.view.animation.Animation;

final class GameMenuPopInListener implements Animation.AnimationListener {
    final GameMenu menu;
    private View target;

    public GameMenuPopInListener(GameMenu gameMenu, View view) {
        this.menu = gameMenu;
        this.target = view;
        this.target.setVisibility(0);
        this.target.setVisibility(4);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.target.setVisibility(0);
    }
}
