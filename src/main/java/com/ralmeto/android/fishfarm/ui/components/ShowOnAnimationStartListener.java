/*
 * Keeps its view hidden from construction until the animation starts, then makes it VISIBLE.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;
import android.view.animation.Animation;

final class ShowOnAnimationStartListener implements Animation.AnimationListener {
	final GameMenu menu;

	private View view;

	public ShowOnAnimationStartListener(final GameMenu menu, final View view) {
		this.menu = menu;

		this.view = view;

		// These two calls together leave the view INVISIBLE once the constructor returns.
		this.view.setVisibility(View.VISIBLE);
		this.view.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// The view appears at the start of the animation; end and repeat change nothing.
		this.view.setVisibility(View.VISIBLE);
	}
}
