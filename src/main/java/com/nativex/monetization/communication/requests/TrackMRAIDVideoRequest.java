/*
 * Reports rich media video progress for one session and offer id, keeping a map from video URL to
 * the last progress percentage. update stores progress that rises. Once a video passes 95 percent,
 * update spawns a separate request carrying only that video and stores -1 to mark it as reported.
 * sendRequest posts the whole map when no request is in flight and at least one entry is
 * non-negative.
 */
package com.nativex.monetization.communication.requests;

import com.nativex.common.Log;
import com.nativex.common.OnRequestCompletedListener;
import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.common.Utilities;
import com.nativex.monetization.communication.AsyncTaskManager;
import com.nativex.monetization.communication.responses.TrackMRAIDVideoResponse;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.mraid.MRAIDLogger;

import java.util.HashMap;
import java.util.Map;

public class TrackMRAIDVideoRequest extends Request
{
    private String sessionId;
    private String offerId;
    /**
     * Progress per video URL, in percent. A value of -1 means the finish was already sent, and
     * these markers are still included in the body built by generateRequest.
     */
    Map<String, Float> videosProgress;
    OnRequestCompletedListener userListener;
    boolean successful = false;
    boolean requestIsExecuting = false;

    public TrackMRAIDVideoRequest(String sessionId, String offerId)
    {
        setRequestType("Track RichMedia Video");
        setHttpAction(HTTP_ACTION.POST);
        setUrl(ServerConfig.applyConfiguration("Richmedia/TrackVideo"));
        this.sessionId = sessionId;
        this.offerId = offerId;
        videosProgress = new HashMap<String, Float>();
        super.setListener(new OnRequestCompletedListener()
        {

            @Override
            public void requestCompleted(boolean successful, Response response)
            {
                requestIsExecuting = false;
                // A null response counts as failure; otherwise success means the response text
                // contains SUCCESS. After a success, shouldExecute refuses every later send.
                TrackMRAIDVideoRequest.this.successful = response != null && response.getResponse().contains("SUCCESS");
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

    private void sendVideoFinishedRequest(final String url, final float progress)
    {
        // A new request is used so the finish report carries just this one video and does not
        // depend on this request's in-flight or success flags.
        TrackMRAIDVideoRequest request = new TrackMRAIDVideoRequest(sessionId, offerId);
        request.videosProgress.put(url, progress);
        request.setListener(new OnRequestCompletedListener()
        {

            @Override
            public void requestCompleted(boolean successful, Response response)
            {
                boolean result = successful && response != null && response.getResponse().contains("SUCCESS");
                if (result)
                    MRAIDLogger.d(getRequestType() + " successful");
                else
                {
                    MRAIDLogger.d(getRequestType() + " failed");
                    // This map belongs to the spawning request, not the new one. Putting the
                    // progress back over the -1 marker lets a later update above 95 send the
                    // finish report again.
                    videosProgress.put(url, progress);
                }
            }
        });
        request.sendRequest();
    }

    @Override
    public void generateRequest()
    {
        setRequest(MonetizationJsonRequestManager.generateTrackMRAIDVideoRequest(sessionId, offerId, videosProgress));
    }

    @Override
    public Response generateResponse()
    {
        return new TrackMRAIDVideoResponse();
    }

    /**
     * Synchronized, so the in-flight check and set happen together for calls on the same instance.
     * The completion wrapper clears the flag.
     */
    public synchronized void sendRequest()
    {
        if (!requestIsExecuting && shouldExecute())
        {
            requestIsExecuting = true;
            AsyncTaskManager.getInstance().executeImmediate(this);
        }
    }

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
        else if (videosProgress.size() <= 0)
        {
            shouldExecute = false;
            MRAIDLogger.d(getRequestType() + "failed - no videos to track");
        }
        else
        {
            // Only a non-negative value counts, so a map holding nothing but markers, such as
            // {a.mp4=-1}, is not sent.
            shouldExecute = false;
            for (Float progress : videosProgress.values())
            {
                if (progress != null && progress >= 0)
                {
                    shouldExecute = true;
                    break;
                }
            }
            if (!shouldExecute)
            {
                MRAIDLogger.d(getRequestType() + "failed - no videos to track");
            }
        }
        return shouldExecute;
    }

    public void update(String videoUrl, float progress)
    {
        // Negative input is ignored, so callers cannot write the -1 marker through update.
        if (progress < 0)
            return;

        // a negative stored progress marks a video whose completion was already reported
        Float lastProgress = videosProgress.get(videoUrl);
        if (lastProgress != null && lastProgress < 0)
        {
            return;
        }

        // Above 95 counts as finished: update("a.mp4", 96) sends the finish request and stores -1,
        // after which update("a.mp4", 99) returns at the marker check.
        if (progress > 95)
        {
            MRAIDLogger.i("Tracking video progress -> " + progress + "%");
            sendVideoFinishedRequest(videoUrl, progress);
            videosProgress.put(videoUrl, -1.0f);
        }
        else
        {
            float previousProgress = lastProgress == null ? 0 : lastProgress;
            // Only rising progress is stored: with 50 stored, 40 is dropped and 60 replaces it. A
            // first report compares against 0, so a first value of 0 is not stored.
            if (previousProgress < progress)
            {
                MRAIDLogger.i("Updating video progress -> " + progress + "%");
                videosProgress.put(videoUrl, progress);
            }
        }
    }
}
