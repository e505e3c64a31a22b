package com.nativex.monetization.theme;

import java.util.EnumMap;
import java.util.Map;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Holds the theme of the SDK screens and the drawables made from it. Without a theme set, the
 * DefaultTheme is used.
 */
public class ThemeManager {
	private static Theme theme = null;
	/**
	 * Shared drawables are cached per element, including null ones. setTheme and reset empty the
	 * cache, so no cached drawable outlives its theme.
	 */
	private static final Map<ThemeElementTypes, Drawable> drawables = new EnumMap<ThemeElementTypes, Drawable>(ThemeElementTypes.class);

	/**
	 * Returns the theme set, or null when none is set.
	 */
	public static Theme getTheme() {
		// Unlike getColor, this installs no DefaultTheme and does not take the lock.
		return theme;
	}

	public static synchronized void setTheme(Theme newTheme) {
		theme = newTheme;
		drawables.clear();
	}

	private static synchronized Theme currentTheme() {
		if (theme == null) {
			theme = new DefaultTheme();
		}
		return theme;
	}

	/**
	 * Returns the colour of the element, never null; 0 when the theme has none.
	 */
	public static Integer getColor(ThemeElementTypes element) {
		return currentTheme().getColor(element);
	}

	/**
	 * Returns the shared drawable of the element, or null when it has none.
	 */
	public static Drawable getDrawable(ThemeElementTypes element) {
		return getDrawable(element, false);
	}

	/**
	 * @param newInstance true for a drawable of the caller's own that it may change
	 */
	public static synchronized Drawable getDrawable(ThemeElementTypes element, boolean newInstance) {
		if (newInstance) {
			return currentTheme().createDrawable(element);
		}
		if (!drawables.containsKey(element)) {
			// A null drawable is stored too, so containsKey stops repeated creation for elements
			// that have none.
			drawables.put(element, currentTheme().createDrawable(element));
		}
		return drawables.get(element);
	}

	/**
	 * Gives the view a drawable of its own for the element, or the element's colour when the element
	 * has no drawable.
	 */
	public static void setViewBackground(View view, ThemeElementTypes element) {
		if (view == null) {
			return;
		}
		// Each view gets a new drawable, because one drawable shared by several views shares its
		// bounds and state.
		Drawable drawable = getDrawable(element, true);
		if (drawable != null) {
			view.setBackgroundDrawable(drawable);
		} else {
			view.setBackgroundColor(getColor(element));
		}
	}

	/**
	 * Drops the theme and its drawables.
	 */
	public static synchronized void reset() {
		theme = null;
		drawables.clear();
	}
}
