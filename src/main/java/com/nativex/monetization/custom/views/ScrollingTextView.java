package com.nativex.monetization.custom.views;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.widget.TextView;

/**
 * A single line of text that scrolls (marquee) when it is longer than the view, without needing
 * the focus.
 */
public class ScrollingTextView extends TextView {

	public ScrollingTextView(Context context) {
		super(context);
		setSingleLine(true);
		setEllipsize(TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee forever.
		setMarqueeRepeatLimit(-1);
		// This lets the line run past the view's width, which gives the marquee text to scroll.
		setHorizontallyScrolling(true);
	}

	/**
	 * Always focused, so that the marquee runs.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
