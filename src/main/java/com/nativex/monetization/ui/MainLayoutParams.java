package com.nativex.monetization.ui;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Layout of a screen's main view in its RelativeLayout: the full screen on phones, centred with
 * a margin on large screens.
 */
public class MainLayoutParams extends RelativeLayout.LayoutParams
{
	private static final float LARGE_SCREEN_MARGIN = 0.05f;

	public MainLayoutParams(Context context, DeviceScreenSize screenSize)
	{
		super(MATCH_PARENT, MATCH_PARENT);
		addRule(RelativeLayout.CENTER_IN_PARENT);

		// Without a measured screen, the size class of the screen measured last decides.
		DeviceScreenSize.SCREEN_SIZE size = screenSize != null ? screenSize.getScreenSize() : DeviceScreenSize.getDeviceScreenSize();
		if (size == DeviceScreenSize.SCREEN_SIZE.LARGE || size == DeviceScreenSize.SCREEN_SIZE.XLARGE)
		{
			int width = context.getResources().getDisplayMetrics().widthPixels;
			int height = context.getResources().getDisplayMetrics().heightPixels;
			// The margin is 5% of the whole display on each side. For example, 1280 px wide gives
			// 64 px left and right. It comes from the context's display, not from screenSize.
			int horizontal = (int) (width * LARGE_SCREEN_MARGIN);
			int vertical = (int) (height * LARGE_SCREEN_MARGIN);
			setMargins(horizontal, vertical, horizontal, vertical);
		}
	}
}
