package com.nativex.monetization.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The size of the device screen: pixels, density, diagonal and size class. The class of the
 * screen measured last is kept for the views that have no screen at hand.
 */
public class DeviceScreenSize
{
	public enum SCREEN_SIZE { SMALL, NORMAL, LARGE, XLARGE }

	/**
	 * Every constructor writes this static value, so the screen measured last wins, whatever its
	 * context.
	 */
	private static SCREEN_SIZE lastScreenSize = SCREEN_SIZE.NORMAL;

	private final int widthPixels;
	private final int heightPixels;
	private final float density;
	private final float diagonalInches;
	private final SCREEN_SIZE screenSize;

	public DeviceScreenSize(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		widthPixels = metrics.widthPixels;
		heightPixels = metrics.heightPixels;
		density = metrics.density;
		// Physical inches from pixels and dpi. For example, 1080x1920 px at 420 dpi is about 2.57
		// by 4.57 inches, a diagonal of about 5.24.
		float width = widthPixels / metrics.xdpi;
		float height = heightPixels / metrics.ydpi;
		diagonalInches = (float) Math.sqrt(width * width + height * height);

		// The mask keeps only the size bits of screenLayout. An undefined size falls to NORMAL.
		switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
		{
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				screenSize = SCREEN_SIZE.SMALL;
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				screenSize = SCREEN_SIZE.LARGE;
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				screenSize = SCREEN_SIZE.XLARGE;
				break;
			default:
				screenSize = SCREEN_SIZE.NORMAL;
		}
		lastScreenSize = screenSize;
	}

	/**
	 * Returns the size class of the screen measured last, NORMAL before any.
	 */
	public static SCREEN_SIZE getDeviceScreenSize()
	{
		return lastScreenSize;
	}

	public SCREEN_SIZE getScreenSize()
	{
		return screenSize;
	}

	public int getWidthPixels()
	{
		return widthPixels;
	}

	public int getHeightPixels()
	{
		return heightPixels;
	}

	public float getDensity()
	{
		return density;
	}

	public float getDiagonalInches()
	{
		return diagonalInches;
	}
}
