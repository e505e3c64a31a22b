package com.nativex.monetization.manager;

import com.google.gson.Gson;
import com.nativex.advertiser.DeviceManager;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.business.GetQualifiedOffersRequestData;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.business.TrackMRAIDVideoRequestData;
import com.nativex.monetization.business.VirtualCurrency;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON bodies of the monetization requests. Each body carries the current session.
 */
public class MonetizationJsonRequestManager {

    /**
     * A LinkedHashMap keeps insertion order, so Session is the first key of every body built on
     * it.
     */
    private static Map<String, Object> sessionBody() {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        // The session is read when the body is built, not when the request is sent.
        body.put("Session", SessionManager.getSession());
        return body;
    }

    private static String toJson(Object body) {
        return new Gson().toJson(body);
    }

    public static String getCreateSessionBody() {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        // This body has no Session key because it is the request that asks for a session. The
        // previous session's id and end time come from shared preferences.
        body.put("AppId", MonetizationSharedDataManager.getAppId());
        body.put("UDIDs", DeviceManager.getDeviceInstance(MonetizationSharedDataManager.getContext()).getUDIDs());
        SharedPreferenceManager prefs = new SharedPreferenceManager();
        body.put("PreviousSessionId", prefs.getPreviousSessionId());
        body.put("PreviousSessionEndTime", prefs.getPreviousSessionEndTime());
        return toJson(body);
    }

    public static String getEndSessionBody(String sessionId) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("SessionId", sessionId);
        return toJson(body);
    }

    public static String getQualifiedOffersRequest(OfferDownloadParams params) {
        GetQualifiedOffersRequestData data = new GetQualifiedOffersRequestData();
        data.setSession(SessionManager.getSession());
        data.setGetQualifiedOffersInputs(params.getStartIndex(), params.getStopIndex(),
                params.getSortOrder().getSortOrderValue(), 0);
        return toJson(data);
    }

    public static String getHistoryBody(HistoryDownloadParams params) {
        Map<String, Object> body = sessionBody();
        body.put("OfferIndexStart", params.getStartIndex());
        body.put("OfferIndexStop", params.getStopIndex());
        return toJson(body);
    }

    /**
     * The click carries the currency the user had picked when choosing the offer.
     */
    public static String getSaveOfferClickRequest(OfferBasic offer) {
        Map<String, Object> body = sessionBody();
        body.put("OfferId", offer.getId());
        List<VirtualCurrency> currencies = offer.getPublisherCurrencies();
        // An index outside the offer's currency list leaves CurrencyId out of the body rather than
        // failing.
        int index = offer.getSelectedCurrencyIndex();
        if (index >= 0 && index < currencies.size())
            body.put("CurrencyId", currencies.get(index).getId());
        return toJson(body);
    }

    public static String getFeaturedOfferRequest() {
        return toJson(sessionBody());
    }

    public static String getNonRewardFeaturedOfferBody() {
        // Like getFeaturedOfferRequest, this body holds only the session.
        return toJson(sessionBody());
    }

    /**
     * Null without an offer.
     */
    public static String getNonRewardSaveOfferClickBody(OfferBasic offer) {
        if (offer == null)
            return null;
        Map<String, Object> body = sessionBody();
        body.put("OfferId", offer.getId());
        return toJson(body);
    }

    public static String getCTAOffersBody(long offerId) {
        Map<String, Object> body = sessionBody();
        body.put("OfferId", offerId);
        return toJson(body);
    }

    public static String getCTAOfferClickBody(CTAOffer offer) {
        Map<String, Object> body = sessionBody();
        body.put("OfferId", offer.getId());
        return toJson(body);
    }

    /**
     * The MRAID bodies take the session id from the caller and carry no Session object.
     */
    public static String generateTrackMRAIDClickRequest(String sessionId, String offerId) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("SessionId", sessionId);
        body.put("OfferId", offerId);
        return toJson(body);
    }

    /**
     * Videos whose completion was already reported (progress -1) are left out.
     */
    public static String generateTrackMRAIDVideoRequest(String sessionId, String offerId, Map<String, Float> videosProgress) {
        TrackMRAIDVideoRequestData data = new TrackMRAIDVideoRequestData();
        data.setSessionId(sessionId);
        data.setOfferId(offerId);
        for (Map.Entry<String, Float> video : videosProgress.entrySet()) {
            // Null entries are skipped as well. A progress of 0 is still sent.
            if (video.getValue() != null && video.getValue() >= 0)
                data.setVideoProgress(video.getKey(), video.getValue());
        }
        return toJson(data);
    }
}
