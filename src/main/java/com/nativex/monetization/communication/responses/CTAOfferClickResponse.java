package com.nativex.monetization.communication.responses;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.nativex.common.Log;
import com.nativex.common.Response;

/**
 * The reply to a click on a CTA offer: the URL that takes the user to the offer.
 */
public class CTAOfferClickResponse extends Response {

    static class Data {
        @SerializedName("ClickUrl")
        String clickUrl;
    }

    /**
     * Null when the reply holds no URL.
     */
    public String getClickUrl() {
        try {
            Data data = new Gson().fromJson(getResponse(), Data.class);
            return data != null ? data.clickUrl : null;
        } catch (Exception e) {
            Log.d("Cannot parse CTAOfferClick json response");
            return null;
        }
    }
}
