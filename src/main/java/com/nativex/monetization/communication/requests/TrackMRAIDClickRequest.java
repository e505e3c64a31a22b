/*
 * Reports a rich media click for one session and offer id, with the body built from those two
 * values. The constructor installs its own completion listener on the base class. That listener
 * marks the request successful when the response text contains SUCCESS, clears the in-flight flag,
 * then forwards to the listener stored by setListener. sendRequest starts a run only when none is
 * in flight and shouldExecute passes, so once a call succeeds, further sends are refused.
 */
package com.nativex.monetization.communication.requests;

import com.nativex.common.Log;
import com.nativex.common.OnRequestCompletedListener;
import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.common.Utilities;
import com.nativex.monetization.communication.AsyncTaskManager;
import com.nativex.monetization.communication.responses.TrackMRAIDClickResponse;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.mraid.MRAIDLogger;

public class TrackMRAIDClickRequest extends Request
{
    private String sessionId;
    private String offerId;
    /**
     * The caller's listener, kept apart from the base-class listener, which stays the wrapper set
     * in the constructor.
     */
    OnRequestCompletedListener userListener;
    boolean successful = false;
    /**
     * Set by sendRequest and cleared in the completion wrapper; it blocks a second submission
     * while one is running.
     */
    boolean requestIsExecuting = false;

    public TrackMRAIDClickRequest(String sessionId, String offerId)
    {
        setRequestType("Track RichMedia Click");
        setHttpAction(HTTP_ACTION.POST);
        setUrl(ServerConfig.applyConfiguration("Richmedia/TrackUrlRiderect/"));
        this.sessionId = sessionId;
        this.offerId = offerId;
        super.setListener(new OnRequestCompletedListener()
        {

            @Override
            public void requestCompleted(boolean successful, Response response)
            {
                // A null response counts as failure; otherwise success means the response text
                // contains SUCCESS, whatever boolean was passed in.
                TrackMRAIDClickRequest.this.successful = response != null && response.getResponse().contains("SUCCESS");
                requestIsExecuting = false;
                try
                {
                    if (userListener != null)
                        userListener.requestCompleted(successful, response);
                }
                catch (Exception e)
                {
                    Log.e("TrackRichMediaVideoRequest failed to execute the request listener", e);
                }
            }
        });
    }

    @Override
    public void generateRequest()
    {
        setRequest(MonetizationJsonRequestManager.generateTrackMRAIDClickRequest(sessionId, offerId));
    }

    @Override
    public Response generateResponse()
    {
        return new TrackMRAIDClickResponse();
    }

    public void sendRequest()
    {
        if (!requestIsExecuting && shouldExecute())
        {
            requestIsExecuting = true;
            AsyncTaskManager.getInstance().executeImmediate(this);
        }
    }

    /**
     * Stores the listener instead of passing it to the base class, so the wrapper keeps updating
     * the success and in-flight flags.
     */
    @Override
    public void setListener(OnRequestCompletedListener listener)
    {
        this.userListener = listener;
    }

    @Override
    public boolean shouldExecute()
    {
        boolean shouldExecute = true;
        if (successful)
        {
            shouldExecute = false;
            MRAIDLogger.d(getRequestType() + " already executed");
        }
        else if (Utilities.stringIsEmpty(sessionId))
        {
            shouldExecute = false;
            MRAIDLogger.d(getRequestType() + " failed - no session");
        }
        else if (Utilities.stringIsEmpty(offerId))
        {
            shouldExecute = false;
            MRAIDLogger.d(getRequestType() + " failed - no offer id");
        }
        return shouldExecute;
    }
}
