package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;
import com.nativex.monetization.enums.ConversionStatus;

/**
 * One entry of the device's offer history.
 */
public class GetOfferHistoryResponseData {
    @SerializedName("Id")
    private String id;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("DisplayStatus")
    private String displayStatus;
    /**
     * Kept as Integer, so a missing status stays null and is passed to ConversionStatus.getStatus
     * as null.
     */
    @SerializedName("Status")
    private Integer status;
    @SerializedName("ClickDate")
    private String clickDate;
    @SerializedName("RedirectUrl")
    private String redirectUrl;
    @SerializedName("VideoUrl")
    private String videoUrl;
    @SerializedName("ActionUrl")
    private String actionUrl;
    @SerializedName("PackageName")
    private String packageName;
    @SerializedName("SmallIconUrl")
    private String smallIconUrl;
    @SerializedName("ShortConversionActionMessage")
    private String shortConversionActionMessage;
    @SerializedName("FullConversionActionMessage")
    private String fullConversionActionMessage;
    @SerializedName("DevicePayoutCurrency")
    private VirtualCurrency devicePayoutCurrency;

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public ConversionStatus getStatus() {
        // Converted on every call; the raw number is not exposed.
        return ConversionStatus.getStatus(status);
    }

    /**
     * "/Date(milliseconds)/".
     */
    public String getClickDate() {
        // Not parsed here; "/Date(1500)/" carries 1500 milliseconds since the epoch.
        return clickDate;
    }

    public boolean hasRedirectUrl() {
        // An empty string counts as no redirect, though getRedirectUrl still returns it as sent.
        return redirectUrl != null && redirectUrl.length() > 0;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getsmallIconURL() {
        return smallIconUrl;
    }

    public String getShortConversionActionMessage() {
        return shortConversionActionMessage;
    }

    public String getFullConversionActionMessage() {
        return fullConversionActionMessage;
    }

    public VirtualCurrency getDevicePayoutCurrency() {
        return devicePayoutCurrency;
    }
}
