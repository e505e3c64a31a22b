package com.nativex.monetization.communication.responses;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.nativex.common.Log;
import com.nativex.common.Response;
import com.nativex.monetization.business.OfferFull;

/**
 * The reply to the featured offer request.
 */
public class GetFeaturedOfferResponse extends Response {

    /**
     * This class matches the reply's JSON, and only the Offer field is read.
     */
    static class Data {
        @SerializedName("Offer")
        OfferFull offer;
    }

    /**
     * Null when the reply holds no offer.
     */
    public OfferFull getOffer() {
        try {
            // The reply is parsed again on every call. A parse error gives null, so callers cannot
            // tell it apart from a missing offer.
            Data data = new Gson().fromJson(getResponse(), Data.class);
            return data != null ? data.offer : null;
        } catch (Exception e) {
            Log.d("Cannot parse GetFeaturedOffer json response");
            return null;
        }
    }
}
