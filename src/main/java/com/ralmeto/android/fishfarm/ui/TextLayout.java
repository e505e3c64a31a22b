/*
 * Holds the panel layout sizes in static fields that outside code sets, and derives a width limit,
 * line heights and a red-to-green color from them. The fields start at zero. Until the setters
 * run, the line height falls back to its 10 pixel floor and the width limit is at most zero.
 */
package com.ralmeto.android.fishfarm.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.DimenIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Utility class holding the layout sizes shared by the panels.
 * 
 */
public final class TextLayout {
	
	private static int availableWidth;
	private static int availableHeight;
	private static int itemSpacing;

	public static int getAvailableWidth() {
		return availableWidth;
	}

	public static void setAvailableWidth(int availableWidth) {
		TextLayout.availableWidth = availableWidth;
	}
	
	public static int getMaxWidthLimit() {
		int textWidthLimit = GameSession.getGameContext().getResources().getDimensionPixelOffset(DimenIds.maxItemWidth);
		// The limit is the smaller of the maxItemWidth dimension and 70% of the available width.
		// For example, 1000 available with a 500 pixel dimension gives 500, and 600 available with
		// the same dimension gives 420.
		int textWidthRelative = (int) (availableWidth * 0.7f);
		return Math.min(textWidthLimit, textWidthRelative);
	}
	
	public static int getAvailableHeight() {
		return availableHeight;
	}

	public static void setAvailableHeight(int availableHeight) {
		TextLayout.availableHeight = availableHeight;
	}

	public static int getItemSpacing() {
		return itemSpacing;
	}

	public static void setItemSpacing(int itemSpacing) {
		TextLayout.itemSpacing = itemSpacing;
	}

	public static int getLineHeight() {
		float heightFraction = 0.2f;
		int heightPercentage = (int) (availableHeight * heightFraction);
		// A line takes 20% of the available height, with a floor of 10 pixels: 300 gives 60, and
		// 40 gives 8, which is raised to 10.
		int lineHeight = (heightPercentage >= 10) ? heightPercentage : 10;
		return lineHeight;
	}
	
	public static int getSmallLineHeight() {
		return getLineHeight();
	}
	
	public static int getMediumLineHeight() {
		return getLineHeight();
	}
	
	public static int getLargeLineHeight() {
		return getLineHeight();
	}
	
	public static int getExtraLineHeight() {
		return getLineHeight();
	}
		
	public static View createHiddenTextView() {
		TextView textView = new TextView(GameSession.getActivityContext());
		textView.setTextSize(TextStyles.getBaseTextSize());
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		textView.setVisibility(View.INVISIBLE);
		return textView;
	}
	
	/** Translucent color running from red at 0 to green at 1. */
	public static int colorForFraction(float currentFraction) {
		float a = 0.75f,
		r = 1 - currentFraction,
		g = currentFraction,
		b = 0;
		
		a = 255 * Math.min(1, Math.max(0, a));
		// Doubling before the clamp keeps each channel at full strength over half of the range.
		// For example, 0.25 gives red 255 and green 127, 0.5 gives both 255, and alpha is always
		// 191.
		r = 255 * Math.min(1, Math.max(0, r*2));
		g = 255 * Math.min(1, Math.max(0, g*2));
		b = 255 * Math.min(1, Math.max(0, b));
		return Color.argb((int) a, (int) r, (int) g, (int) b);
	}
}
