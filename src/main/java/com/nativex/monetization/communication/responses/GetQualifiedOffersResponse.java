package com.nativex.monetization.communication.responses;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.nativex.common.Log;
import com.nativex.common.Response;
import com.nativex.monetization.business.OfferBasic;

import java.util.List;

/**
 * The reply to the offer list request: one page of offers and how many there are in all.
 */
public class GetQualifiedOffersResponse extends Response {

    static class Data {
        @SerializedName("Offers")
        List<OfferBasic> offers;
        /**
         * This is an Integer rather than an int, so a reply without the count gives null instead
         * of 0.
         */
        @SerializedName("TotalOfferCount")
        Integer totalOfferCount;
    }

    /**
     * The reply is parsed once and kept. A failed parse leaves this null, so each later call tries
     * to parse again.
     */
    private Data data;

    private Data getData() {
        if (data == null) {
            try {
                data = new Gson().fromJson(getResponse(), Data.class);
            } catch (Exception e) {
                Log.d("Cannot parse GetQualifiedOffers json response");
            }
        }
        return data;
    }

    /**
     * Null when the reply holds no offer list.
     */
    public List<OfferBasic> getOffers() {
        // The offers and the count are read from the same parsed reply.
        return getData() != null ? getData().offers : null;
    }

    /**
     * Null when the reply does not tell.
     */
    public Integer getTotalOfferCount() {
        return getData() != null ? getData().totalOfferCount : null;
    }
}
