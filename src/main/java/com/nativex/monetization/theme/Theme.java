package com.nativex.monetization.theme;

import java.util.EnumMap;
import java.util.Map;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * A look of the SDK screens: a colour for each themable part. Parts whose name holds BACKGROUND
 * also get a drawable, a rounded shape of that colour.
 */
public abstract class Theme {
	/**
	 * In pixels, because GradientDrawable takes the radius in pixels. It is not scaled by screen
	 * density.
	 */
	private static final float CORNER_RADIUS = 6;

	private final Map<ThemeElementTypes, Integer> colors = new EnumMap<ThemeElementTypes, Integer>(ThemeElementTypes.class);

	protected void setColor(ThemeElementTypes element, int color) {
		colors.put(element, color);
	}

	/**
	 * Returns the colour of the element, 0 when the theme has none.
	 */
	public Integer getColor(ThemeElementTypes element) {
		Integer color = colors.get(element);
		// 0 is a fully transparent ARGB colour, so an element without a colour draws nothing
		// instead of failing.
		return color == null ? 0 : color;
	}

	/**
	 * Returns a new drawable for the element, or null when the element has no drawable.
	 */
	public Drawable createDrawable(ThemeElementTypes element) {
		// The drawable depends on the enum name, so renaming an element can add or remove its
		// drawable.
		if (!element.name().contains("BACKGROUND")) {
			return null;
		}
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(getColor(element));
		drawable.setCornerRadius(CORNER_RADIUS);
		return drawable;
	}
}
