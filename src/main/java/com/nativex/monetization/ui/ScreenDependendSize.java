package com.nativex.monetization.ui;

import android.content.res.Resources;

/**
 * A size in dip with one value for each screen size class; setScreensizes puts the value for the
 * screen, in pixels, into size.
 */
public class ScreenDependendSize
{
	private final int small;
	private final int normal;
	private final int large;
	private final int xlarge;

	public int size;

	public ScreenDependendSize(int small, int normal, int large, int xlarge)
	{
		this.small = small;
		this.normal = normal;
		this.large = large;
		this.xlarge = xlarge;
		// Before setScreensizes runs, size is the normal value in dip, not pixels.
		this.size = normal;
	}

	/**
	 * Sets the pixel size of each for the screen; a null screen stands for the screen measured
	 * last.
	 */
	public static void setScreensizes(DeviceScreenSize screen, ScreenDependendSize... sizes)
	{
		DeviceScreenSize.SCREEN_SIZE screenSize = screen != null ? screen.getScreenSize() : DeviceScreenSize.getDeviceScreenSize();
		// Without a screen, the system display's density is used.
		float density = screen != null ? screen.getDensity() : Resources.getSystem().getDisplayMetrics().density;

		for (ScreenDependendSize s : sizes)
		{
			int dip;
			switch (screenSize)
			{
				case SMALL:
					dip = s.small;
					break;
				case LARGE:
					dip = s.large;
					break;
				case XLARGE:
					dip = s.xlarge;
					break;
				default:
					dip = s.normal;
			}
			// Adding 0.5 rounds to the nearest pixel. For example, 5 dip at density 1.5 is 7.5,
			// which becomes 8.
			s.size = (int) (dip * density + 0.5f);
		}
	}
}
