package com.nativex.monetization.communication.responses;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.nativex.common.Log;
import com.nativex.common.Response;
import com.nativex.monetization.business.CTAOffer;

import java.util.List;

/**
 * The reply to the CTA offers request: the offers to show after a video offer.
 */
public class GetCTAOffersResponse extends Response {

    /**
     * This class matches the reply's JSON. Only Offers is read, and Gson skips any other fields.
     */
    static class Data {
        @SerializedName("Offers")
        List<CTAOffer> offers;
    }

    /**
     * Null when the reply holds no offer list.
     */
    public List<CTAOffer> getOffers() {
        try {
            // The reply is parsed again on every call. A parse error gives null, the same as a
            // reply without Offers.
            Data data = new Gson().fromJson(getResponse(), Data.class);
            return data != null ? data.offers : null;
        } catch (Exception e) {
            Log.d("Cannot parse GetCTAOffers json response");
            return null;
        }
    }
}
