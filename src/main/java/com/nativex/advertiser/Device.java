package com.nativex.advertiser;

import android.content.Context;
import android.provider.Settings;

import com.nativex.common.UDIDs;

import java.io.File;

/**
 * What the tracking requests tell about the device: its Android id, the device id the server gave
 * it and whether it is rooted.
 */
public class Device {
	private String androidId;
	private String deviceId;
	private boolean hacked;

	Device(Context context) {
		// Read once, when the Device is made.
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceId = new SharedPreferenceManager().getDeviceId();
		// The device counts as rooted when an su binary is in either of these system paths.
		hacked = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
	}

	void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public boolean isHacked() {
		return hacked;
	}

	public UDIDs getUDIDs() {
		return new UDIDs(androidId, deviceId);
	}
}
