package com.nativex.monetization.custom.views;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinning progress indicator.
 */
public class CustomProgressBar extends ProgressBar {

	public CustomProgressBar(Context context) {
		super(context);
		setIndeterminate(true);
	}

	/**
	 * Shows the indicator and starts it spinning.
	 */
	public void startAnimation() {
		setVisibility(VISIBLE);
		// This is set again so the indicator spins even if indeterminate was turned off after
		// construction.
		setIndeterminate(true);
	}
}
