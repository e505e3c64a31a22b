/*
 * A compact trophies label with an icon. initViews inflates it and sets the label's base text
 * style, and the attribute constructors apply an optional text color from XML. onMeasure sizes the
 * icon to ImageTextView's icon size whenever the measured size changes.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StyleableIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;
import com.ralmeto.android.fishfarm.ui.components.reusable.ImageTextView;

public class TrophiesView extends FrameLayout {
	/**
	 * Spec sizes from the current measure pass.
	 */
	private int width;
	private int height;

	/**
	 * Sizes from the last pass that changed, starting at 0, so the first measure with a non-zero
	 * size resizes the icon.
	 */
	private int lastWidth;
	private int lastHeight;

	private TextView label;
	protected ImageView icon;

	public TrophiesView(Context context) {
		super(context);

		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}
	}

	public TrophiesView(Context context, AttributeSet attrs) {
		super(context, attrs);

		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}

		// Only the constructors that receive XML attributes read them, so one built with just a
		// context keeps the layout's label color.
		this.readAttributes(context, attrs);
	}

	public TrophiesView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);

		try {
			this.initViews(context);
		} 
		catch(OutOfMemoryError e) {
			System.gc();
			this.initViews(context);
		}

		this.readAttributes(context, attrs);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.trophiesView, this);
		this.label = (TextView) this.findViewById(ViewIds.trophiesLabel);
		this.icon = (ImageView) this.findViewById(ViewIds.trophiesIcon);

		this.label.setTextSize(TextStyles.getBaseTextSize());
		this.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.trophiesView);
		final int indexCount = array.getIndexCount();
		// getIndexCount and getIndex cover only the attributes actually present, so an unset text
		// color leaves the label untouched.
		for (int i = 0; i < indexCount; i++) {
			final int attr = array.getIndex(i);

			if (attr == StyleableIds.trophiesViewTextColor) {
				final int color = array.getColor(attr, 0x0FFFFFF);
				this.label.setTextColor(color);
			}
		}

		// The TypedArray is recycled once read, as the framework requires.
		array.recycle();
	}

	public final void setLabel(String label) {
		this.label.setText(label);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.width = MeasureSpec.getSize(widthMeasureSpec);
		this.height = MeasureSpec.getSize(heightMeasureSpec);

		// For example, a first pass at 480 by 120 differs from 0 by 0, so the sizes are stored and
		// the icon resized; a repeat at 480 by 120 only runs the normal measure. Only the sizes
		// are compared, not the spec modes.
		if (this.lastWidth == this.width && this.lastHeight == this.height) {
			// No need to layout again, nothing has changed
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			this.lastWidth = this.width;
			this.lastHeight = this.height;

			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			int iconSize = ImageTextView.getIconSize();
			ViewLayouts.setViewSize(this.icon, iconSize, iconSize);
		}
	}
}
