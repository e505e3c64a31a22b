/*
 * Keeps one static base text size, set from outside in scaled pixels. Body, subtitle and title
 * sizes are derived from it as 1, 1.5 and 2 times the base. An inline CSS style block for HTML
 * panel text uses the same factors.
 */
package com.ralmeto.android.fishfarm.ui;

import android.graphics.Typeface;

import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/** Utility class holding the text sizes and the CSS style derived from them. */
public final class TextStyles {
	
	private static float baseTextSize;
	
	public static float getBaseTextSize() {
    	return baseTextSize;
    }
	
	/**
	 * The size is in scaled pixels, the unit in which TextView.setTextSize(float) takes it.
	 */
	public static void setBaseTextSize(float scaledPixels) {
		baseTextSize = scaledPixels;
	}
	
	public static float getBodyTextSize() {
		return baseTextSize;
	}
	
	public static float getTitleTextSize() {
		return baseTextSize * 2.0f; 
	}
	
	public static float getSubtitleTextSize() {
		return baseTextSize * 1.5f;
	}
	
	public static String buildCssStyle() {
		boolean h1Bold = Typeface.defaultFromStyle(Typeface.BOLD).isBold();
		boolean h2Bold = Typeface.defaultFromStyle(Typeface.BOLD).isBold();
		
			return 	"<style type=\"text/css\">" +
					" body { " +
					"color:#" + String.format("%06x", Integer.valueOf(GameSession.getGameContext().getResources().getColor(ColorIds.panelText) & 0x00ffffff)) + "; " +
					"}" +
					" h1 {font-size:" + Math.round(baseTextSize * 2.0f) + "px;" + (h1Bold ? "font-weight:bold;" : "") + "}" +
					" h2 {font-size:" + Math.round(baseTextSize * 1.5f) + "px;" + (h2Bold ? "font-weight:bold;" : "") + "}" +
					" </style>";
	}
}
