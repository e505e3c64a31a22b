package com.nativex.common;

import com.google.gson.annotations.SerializedName;

/**
 * The device identifiers sent with the tracking and session requests.
 */
public class UDIDs {
    /**
     * Gson writes these names, and by default it leaves out a null field.
     */
    @SerializedName("AndroidId")
    private String androidId;
    @SerializedName("DeviceId")
    private String deviceId;

    public UDIDs(String androidId, String deviceId) {
        this.androidId = androidId;
        this.deviceId = deviceId;
    }
}
