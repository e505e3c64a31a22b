package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

/**
 * What a complexvideo:// link of the web offerwall carries.
 */
public class CVOParams {
    @SerializedName("VideoUrl")
    private String videoUrl;
    @SerializedName("ActionUrl")
    private String actionUrl;
    @SerializedName("SelectedCurrencyId")
    private Integer selectedCurrencyId;
    @SerializedName("OfferId")
    private long offerId;

    public CVOParams() {
    }

    /**
     * True when the video and the offer are known.
     */
    public boolean isComplete() {
        // offerId is a primitive, so a missing "OfferId" leaves 0 and fails here; the action URL
        // and currency may be absent.
        return videoUrl != null && videoUrl.length() > 0 && offerId > 0;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public Integer getSelectedCurrencyId() {
        return selectedCurrencyId;
    }

    public long getOfferId() {
        return offerId;
    }
}
