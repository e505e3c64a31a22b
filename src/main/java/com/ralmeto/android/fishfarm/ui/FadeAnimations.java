package com.ralmeto.android.fishfarm.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Utility class that sets a view's opacity through a zero-length alpha animation. */
public final class FadeAnimations {
	
	/**
	 * Start and end opacity are equal and the duration is zero, so with fill-after the view stays
	 * at this opacity until another animation replaces it.
	 */
	public static void fadeView(View view, float startOpacity) {
		Animation fadeAnimation = new AlphaAnimation(startOpacity, startOpacity);
		fadeAnimation.setDuration(0);
		fadeAnimation.setFillEnabled(true);
		fadeAnimation.setFillAfter(true);
		view.startAnimation(fadeAnimation);
	}
}
