package com.nativex.monetization.manager;

import android.content.Context;

import com.nativex.monetization.ui.DeviceScreenSize;

/**
 * Converts sizes for the screen the SDK runs on.
 */
public class DensityManager {

    /**
     * Density-independent pixels to pixels, e.g. 10 dp on a 1.5 density screen gives 15.
     */
    public static int getDIP(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; for example,
        // 10.4 gives 10 and 10.6 gives 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Measures the screen; DeviceScreenSize.getDeviceScreenSize() answers with it afterwards.
     */
    public static DeviceScreenSize getDeviceScreenSize(Context context) {
        return new DeviceScreenSize(context);
    }
}
