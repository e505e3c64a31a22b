package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar whose bar takes a given colour.
 */
public class ProgressIndicator extends ProgressBar{

	public ProgressIndicator(final Context context){
		super(context, null, android.R.attr.progressBarStyleHorizontal);
	}

	/* Allow xml definition. */
	public ProgressIndicator(final Context context, final AttributeSet attrs){
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	public final void setBarColor(final int color){
		setProgressTintList(ColorStateList.valueOf(color));
	}
}
