package com.nativex.monetization.communication.responses;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.nativex.common.Log;
import com.nativex.common.Response;
import com.nativex.monetization.business.GetOfferHistoryResponseData;

import java.util.List;

/**
 * The reply to the history request: the device's past offers.
 */
public class GetHistoryResponse extends Response {

    /**
     * This class matches the reply's JSON. Only OfferHistory is read, and Gson ignores the other
     * fields.
     */
    static class Data {
        @SerializedName("OfferHistory")
        List<GetOfferHistoryResponseData> history;
    }

    /**
     * Null when the reply holds no history list.
     */
    public List<GetOfferHistoryResponseData> getHistory() {
        try {
            // The reply is parsed again on every call. A parse failure is logged and returned as
            // null, the same as a reply with no history.
            Data data = new Gson().fromJson(getResponse(), Data.class);
            return data != null ? data.history : null;
        } catch (Exception e) {
            Log.d("Cannot parse GetHistory json response");
            return null;
        }
    }
}
