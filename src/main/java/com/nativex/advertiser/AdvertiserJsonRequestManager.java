package com.nativex.advertiser;

import com.google.gson.Gson;

/**
 * Builds the JSON bodies of the advertiser requests.
 */
public class AdvertiserJsonRequestManager {
	private final Device device;

	public AdvertiserJsonRequestManager(Device device) {
		this.device = device;
	}

	public String getAppWasRunV2RequestBody(int appId) {
		AppWasRunV2RequestData data = new AppWasRunV2RequestData();
		data.setAppId(appId);
		// The stored flag is read each time, so it reads false once an app-was-run report has
		// succeeded.
		data.setIsFirstRun(new SharedPreferenceManager().isFirstRun());
		data.setIsHacked(device.isHacked());
		data.setUdids(device.getUDIDs());
		return new Gson().toJson(data);
	}
}
