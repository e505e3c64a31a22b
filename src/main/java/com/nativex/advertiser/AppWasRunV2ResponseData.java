package com.nativex.advertiser;

import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the AppWasRunV2 operation.
 */
public class AppWasRunV2ResponseData {
	@SerializedName("IsSuccess")
	private Boolean success;
	@SerializedName("DeviceId")
	private String deviceId;

	/**
	 * A missing IsSuccess counts as failure.
	 */
	public boolean isSuccess() {
		return success != null && success;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
