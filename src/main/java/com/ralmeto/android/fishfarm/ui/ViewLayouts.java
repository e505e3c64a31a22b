package com.ralmeto.android.fishfarm.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Utility class for ViewGroup operations related with layout. */
public final class ViewLayouts {
	
	/**
	 * This assumes layout params are already set, since a view without them throws here.
	 */
	public static void setViewWidth(View v, int newWidth) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		lp.width = newWidth;
		v.setLayoutParams(lp);
	}
	
	/**
	 * When no layout params exist, plain ViewGroup params are created, which carry no margins.
	 */
	public static void setViewSize(View v, int newWidth, int newHeight) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(newWidth, newHeight);
		} else {
			lp.width = newWidth;
			lp.height = newHeight;
		}
		v.setLayoutParams(lp);
	}
	
	/**
	 * Utility method to add a view to a container if it is not already a child of that container.
	 * 
	 * @param newChild The new child to add.
	 * @param container The parent container.
	 */
	public static void addViewIfMissing(View newChild, ViewGroup container) {
		// Only direct children are compared, by identity, so adding the same view twice is
		// avoided. A view held by another parent is still added and fails in addView.
		int count = container.getChildCount();
		boolean childPresent = false;
		for (int index = 0; index < count; index = index + 1) {
			View child = container.getChildAt(index);
			if (child == newChild) {
				childPresent = true;
				break;
			}
		}
		if (!childPresent) {
			container.addView(newChild);
		}
	}
	
	
	/**
	 * Utility method that scales down the text of a button so that it fits the available space.
	 */
	public static void shrinkTextToFit(TextView b) {
		// Text size is converted back from pixels to scaled units by dividing by scaled density, because
		// setTextSize takes sp. For example, 200 px of text in 150 px at 40 px and scaled density 2 gives
		// 15.
		float width = b.getPaint().measureText(b.getText().toString());
		int availableWidth = b.getMeasuredWidth() - b.getPaddingLeft() - b.getPaddingRight();
		// Zero or negative widths, as seen before measurement, leave the size unchanged.
		if (availableWidth > 0 &&
				width > 0 &&
				width > availableWidth) {
			b.setTextSize((availableWidth / width) * b.getTextSize() / b.getContext().getResources().getDisplayMetrics().scaledDensity);
		}
	}
	
	public static void addTextShadow(TextView textView) {
		textView.setShadowLayer(4.0f, 1.0f, 1.0f, 0xFF000000);
	}
	
	public static void removeTextShadow(TextView textView) {
		textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0xFF000000);
	}
	
	/**
	 * Utility method to set left margin on a view inside a FrameLayout
	 * @return false if view is not contained in a FrameLayout.
	 */
	public static boolean setLeftMargin(View view, int leftMargin) {
		// The cast is the only check; the method returns false for non-FrameLayout params and does
		// not change the view.
		FrameLayout.LayoutParams layoutParams;
		try {
			layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
		} catch (ClassCastException e) {
			return false;
		}
		if (layoutParams == null) {
			layoutParams = new FrameLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                Gravity.LEFT | Gravity.TOP | Gravity.FILL);
		}
		layoutParams.leftMargin = leftMargin;
		// Frame params default to a gravity of -1, meaning unset, so explicit left, top and fill
		// is applied only then.
		if (layoutParams.gravity < 0) {
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP | Gravity.FILL;
		}
		view.setLayoutParams(layoutParams);
		return true;
	}
	
	/**
	 * Utility method to set left and top margins on a view inside a FrameLayout
	 * @return false if view is not contained in a FrameLayout.
	 */
	public static boolean setLeftTopMargin(View view, int leftMargin, int topMargin) {
		// Same rules as setLeftMargin, with the top margin also set.
		FrameLayout.LayoutParams layoutParams;
		try {
			layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
		} catch (ClassCastException e) {
			return false;
		}
		if (layoutParams == null) {
			layoutParams = new FrameLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                Gravity.LEFT | Gravity.TOP | Gravity.FILL);
		}
		layoutParams.leftMargin = leftMargin;
		layoutParams.topMargin = topMargin;
		if (layoutParams.gravity < 0) {
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP | Gravity.FILL;
		}
		view.setLayoutParams(layoutParams);
		return true;
	}
}
