package com.nativex.monetization.communication;

import android.content.Context;

import com.nativex.common.Log;
import com.nativex.common.OnRequestCompletedListener;
import com.nativex.common.OnTaskCompletedListener;
import com.nativex.common.Response;
import com.nativex.monetization.business.GetOfferHistoryResponseData;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.business.OfferFull;
import com.nativex.monetization.communication.requests.CreateSessionRequest;
import com.nativex.monetization.communication.requests.EndSessionRequest;
import com.nativex.monetization.communication.requests.GetHistoryRequest;
import com.nativex.monetization.communication.requests.GetQualifiedOffersRequest;
import com.nativex.monetization.communication.requests.SaveOfferClickRequest;
import com.nativex.monetization.communication.responses.GetHistoryResponse;
import com.nativex.monetization.communication.responses.GetQualifiedOffersResponse;
import com.nativex.monetization.communication.responses.SaveOfferClickResponse;
import com.nativex.monetization.listeners.ProcessCompleteListener;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.HistoryManager;
import com.nativex.monetization.manager.OfferDownloadParams;
import com.nativex.monetization.manager.OfferManager;
import com.nativex.monetization.manager.SDKResultManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.nonreward.NonRewardFeaturedOfferRequest;
import com.nativex.monetization.nonreward.NonRewardFeaturedOfferResponse;
import com.nativex.monetization.nonreward.NonRewardManager;
import com.nativex.monetization.nonreward.NonRewardSaveOfferClickRequest;
import com.nativex.monetization.nonreward.NonRewardSaveOfferClickResponse;

import java.util.List;

/**
 * Queues the monetization requests and puts their answers where the SDK reads them.
 */
public class ServerRequestManager {
    /**
     * The action type the featured offer's screen reports under.
     */
    private static final int FEATURED_OFFER_ACTION_TYPE = 4;

    private static ServerRequestManager instance = null;

    public static synchronized ServerRequestManager getInstance() {
        if (instance == null)
            instance = new ServerRequestManager();
        return instance;
    }

    /**
     * Asks for a session unless there is one when the request's turn comes; the requests queued
     * after this one run in it.
     */
    public void createSession() {
        // Set before queuing, so callers see a session on its way until the request or its
        // listener clears it.
        SessionManager.setCreating(true);
        CreateSessionRequest request = new CreateSessionRequest();
        request.setListener(new OnRequestCompletedListener() {
            @Override
            public void requestCompleted(boolean successful, Response response) {
                // Cleared here as well, which also covers a skipped or failed request.
                SessionManager.setCreating(false);
                // Checked after the request ran; a session that already existed also counts.
                if (!SessionManager.hasSession())
                    Log.e("ServerRequestManager: No session could be created.");
            }
        });
        AsyncTaskManager.getInstance().execute(request);
    }

    /**
     * Ends the session when the request's turn comes; a session asked for before it is ended too.
     */
    public void endSession() {
        // The flag drops at once, while this request and any create queued before it still wait
        // their turn.
        SessionManager.setCreating(false);
        AsyncTaskManager.getInstance().execute(new EndSessionRequest());
    }

    /**
     * Adds the page of offers to the OfferManager and records how many the server has.
     */
    public void getQualifiedOffers(Context context, OfferDownloadParams params, final ProcessCompleteListener listener) {
        GetQualifiedOffersRequest request = new GetQualifiedOffersRequest();
        request.setDownloadParams(params);
        request.setListener(new OnRequestCompletedListener() {
            @Override
            public void requestCompleted(boolean successful, Response response) {
                // The cast is made only on success; a reply without an offer list also counts as
                // failure.
                List<OfferBasic> offers = successful ? ((GetQualifiedOffersResponse) response).getOffers() : null;
                if (offers == null) {
                    // The listener is required; it is called without a null check.
                    listener.onFailure();
                    return;
                }
                OfferManager offerManager = OfferManager.getInstance();
                // Offers are appended to what the OfferManager already holds, so pages add up.
                for (OfferBasic offer : offers)
                    offerManager.add(offer);
                Integer total = ((GetQualifiedOffersResponse) response).getTotalOfferCount();
                // Without a server total the count held is used, e.g. 20 held and no total gives
                // 20.
                offerManager.setMaxItemsAvailable(total != null ? total : offerManager.size());
                listener.onSuccess();
            }
        });
        AsyncTaskManager.getInstance().execute(request);
    }

    /**
     * Adds the page of history to the HistoryManager; the listener gets the reply, or null on
     * failure.
     */
    public void getHistory(Context context, final OnTaskCompletedListener listener) {
        GetHistoryRequest request = new GetHistoryRequest();
        // The params are read when queued, not when the request runs.
        request.setParams(HistoryManager.getInstance().getDownloadParams());
        request.setListener(new OnRequestCompletedListener() {
            @Override
            public void requestCompleted(boolean successful, Response response) {
                List<GetOfferHistoryResponseData> history = successful ? ((GetHistoryResponse) response).getHistory() : null;
                if (history != null) {
                    for (GetOfferHistoryResponseData entry : history)
                        HistoryManager.getInstance().add(entry);
                }
                if (listener != null)
                    listener.onTaskCompleted(history != null ? response.getResponse() : null);
            }
        });
        AsyncTaskManager.getInstance().execute(request);
    }

    public void saveOfferClick(Context context, OfferBasic offer, Integer actionType) {
        saveOfferClick(context, offer, actionType, null);
    }

    /**
     * Saves the click and opens the offer's URL; the listener gets the URL, or null on failure.
     */
    public void saveOfferClick(final Context context, OfferBasic offer, final Integer actionType,
            final OnTaskCompletedListener listener) {
        SaveOfferClickRequest request = new SaveOfferClickRequest();
        request.setOffer(offer);
        request.setListener(new OnRequestCompletedListener() {
            @Override
            public void requestCompleted(boolean successful, Response response) {
                // A failed save passes null, so nothing is opened.
                openClickUrl(context, successful ? ((SaveOfferClickResponse) response).getClickUrl() : null,
                        actionType, listener);
            }
        });
        AsyncTaskManager.getInstance().execute(request);
    }

    /**
     * Same flow as saveOfferClick, with the non-reward request and reply.
     */
    public void nonRewardSaveOfferClick(final Context context, OfferBasic offer, final Integer actionType,
            final OnTaskCompletedListener listener) {
        NonRewardSaveOfferClickRequest request = new NonRewardSaveOfferClickRequest();
        request.setOffer(offer);
        request.setListener(new OnRequestCompletedListener() {
            @Override
            public void requestCompleted(boolean successful, Response response) {
                openClickUrl(context, successful ? ((NonRewardSaveOfferClickResponse) response).getClickUrl() : null,
                        actionType, listener);
            }
        });
        AsyncTaskManager.getInstance().execute(request);
    }

    /**
     * The listener always hears back, after the URL was handed on, with null when there is none.
     */
    private static void openClickUrl(Context context, String url, Integer actionType, OnTaskCompletedListener listener) {
        if (url != null)
            ActivityManager.moveToMarket(context, url, actionType);
        else
            Log.e("ServerRequestManager: The offer click was not saved.");
        if (listener != null)
            listener.onTaskCompleted(url);
    }

    /**
     * Downloads the non-reward featured offer and shows it in the offer description screen.
     */
    public void getNonRewardFeaturedOffer(final Context context) {
        NonRewardFeaturedOfferRequest request = new NonRewardFeaturedOfferRequest();
        request.setListener(new OnRequestCompletedListener() {
            @Override
            public void requestCompleted(boolean successful, Response response) {
                OfferFull offer = successful ? ((NonRewardFeaturedOfferResponse) response).getOffer() : null;
                if (offer == null) {
                    // Failure is reported under action type 4 and no screen opens.
                    SDKResultManager.actionFailed(FEATURED_OFFER_ACTION_TYPE);
                    return;
                }
                // Stored before the description screen is started.
                NonRewardManager.setFeaturedOffer(offer);
                ActivityManager.startOfferDescriptionActivity(context, offer, FEATURED_OFFER_ACTION_TYPE);
            }
        });
        AsyncTaskManager.getInstance().execute(request);
    }
}
