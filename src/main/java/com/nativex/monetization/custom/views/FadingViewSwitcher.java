package com.nativex.monetization.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ViewSwitcher;

/**
 * Shows one of its two children; showNext fades the shown one out and the next one in.
 */
public class FadingViewSwitcher extends ViewSwitcher {
	/**
	 * The fade length is in milliseconds and is the same in both directions.
	 */
	private static final long FADE_DURATION = 300;

	public FadingViewSwitcher(Context context) {
		super(context);
		init();
	}

	public FadingViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		AlphaAnimation in = new AlphaAnimation(0f, 1f);
		in.setDuration(FADE_DURATION);
		AlphaAnimation out = new AlphaAnimation(1f, 0f);
		out.setDuration(FADE_DURATION);
		// On showNext both animations run together, so the two views cross-fade over 300 ms.
		setInAnimation(in);
		setOutAnimation(out);
	}
}
