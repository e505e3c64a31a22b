package com.nativex.advertiser;

import android.content.Context;

/**
 * Keeps the one Device of the process.
 */
public class DeviceManager {
	private static Device device = null;

	public static synchronized Device getDeviceInstance(Context context) {
		// Only the first call uses its context; later calls get the same Device whatever they
		// pass.
		if (device == null)
			device = new Device(context);
		return device;
	}

	/**
	 * Picks up the device id that was just stored in the preferences.
	 */
	public static synchronized void updateDeviceId() {
		// Before the Device exists there is nothing to update, since it reads the stored id when
		// made.
		if (device != null)
			device.setDeviceId(new SharedPreferenceManager().getDeviceId());
	}
}
