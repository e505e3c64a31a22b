/*
 * Makes its view INVISIBLE when the animation ends and ignores start and repeat events.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
	final GameMenu menu;

	private View view;

	public HideOnAnimationEndListener(final GameMenu menu, final View view) {
		this.menu = menu;

		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// INVISIBLE rather than GONE, so the view still takes up its space in the layout.
		this.view.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
