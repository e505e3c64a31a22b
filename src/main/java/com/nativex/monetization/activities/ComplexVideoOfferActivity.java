package com.nativex.monetization.activities;

import java.util.List;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.nativex.common.Log;
import com.nativex.common.OnRequestCompletedListener;
import com.nativex.common.Response;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.communication.AsyncTaskManager;
import com.nativex.monetization.communication.requests.ActionTakenRequest;
import com.nativex.monetization.communication.requests.CTAOfferClickRequest;
import com.nativex.monetization.communication.requests.GetCTAOffersRequest;
import com.nativex.monetization.communication.responses.CTAOfferClickResponse;
import com.nativex.monetization.communication.responses.GetCTAOffersResponse;
import com.nativex.monetization.dialogs.custom.CTADialog;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.SDKResultManager;

/**
 * Plays the video of a video offer full screen. When the video ends (or cannot play) the action URL
 * is called, which tells the server the video was watched, and the "Thanks for Watching" dialog
 * shows the offers the server suggests next; picking one saves its click and opens it, closing
 * the dialog closes the screen.
 */
public class ComplexVideoOfferActivity extends Activity {

    public static final String EXTRA_VIDEO_URL = "videoUrl";
    public static final String EXTRA_ACTION_URL = "actionUrl";
    public static final String EXTRA_CURRENCY_ID = "currencyId";
    public static final String EXTRA_OFFER_ID = "offerId";
    public static final String EXTRA_ACTION_TYPE = "actionType";

    private VideoView videoView = null;
    private CTADialog dialog = null;
    private String actionUrl;
    private long offerId;
    private Integer actionType;
    private boolean videoDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before any setup and cleared at the very end of onDestroy, so the flag covers the
        // screen's whole life.
        SDKResultManager.setComplexVideoOpen(true);
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        actionUrl = getIntent().getStringExtra(EXTRA_ACTION_URL);
        // Without the extra, the offer id is 0, and that 0 is what the offer list request gets.
        offerId = getIntent().getLongExtra(EXTRA_OFFER_ID, 0);
        // The int is boxed into actionType, so the field is never null; a missing extra gives 0.
        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, 0);
        String videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);

        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layout.addView(videoView, params);
        setContentView(layout);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoFinished();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("ComplexVideoOfferActivity: the video could not be played (" + what + ")");
                videoFinished();
                // Returning true marks the error handled. VideoView then shows no error dialog and
                // does not also call the completion listener.
                return true;
            }
        });
        // With no video URL, playback is skipped and the screen goes straight to the action call
        // and the dialog.
        if (videoUrl != null) {
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();
        } else {
            videoFinished();
        }
    }

    private void videoFinished() {
        // Completion, error and the missing URL can each call this. videoDone limits it to one
        // run, and a finishing screen opens no dialog.
        if (videoDone || isFinishing()) {
            return;
        }
        videoDone = true;

        // Without an action URL nothing is reported, but the dialog still opens.
        if (actionUrl != null) {
            ActionTakenRequest actionTaken = new ActionTakenRequest();
            actionTaken.setUrl(actionUrl);
            // No listener is set, so the screen does not wait for the action call.
            AsyncTaskManager.getInstance().execute(actionTaken);
        }

        dialog = new CTADialog(this);
        // The close button and any other dismiss both end the screen.
        dialog.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.setOnOfferClickedListener(new CTADialog.OnOfferClickedListener() {
            @Override
            public void onClick(CTAOffer offer) {
                saveCTAOfferClick(offer);
            }
        });
        // The progress shows until the offer list has answered.
        dialog.startProgress();
        dialog.show();

        GetCTAOffersRequest request = new GetCTAOffersRequest();
        request.setOfferId(offerId);
        request.setListener(new OnRequestCompletedListener() {
            @Override
            public void requestCompleted(boolean successful, Response response) {
                List<CTAOffer> offers = null;
                if (successful && response instanceof GetCTAOffersResponse) {
                    offers = ((GetCTAOffersResponse) response).getOffers();
                }
                // dialog is null once onDestroy has run, and the answer may arrive after that.
                if (dialog == null) {
                    return;
                }
                // A failed fetch leaves the dialog without offers but still stops the progress.
                if (offers != null) {
                    dialog.addOffers(offers);
                }
                dialog.stopProgress();
            }
        });
        AsyncTaskManager.getInstance().execute(request);
    }

    private void saveCTAOfferClick(CTAOffer offer) {
        CTAOfferClickRequest request = new CTAOfferClickRequest();
        request.setCTAOffer(offer);
        request.setListener(new OnRequestCompletedListener() {
            @Override
            public void requestCompleted(boolean successful, Response response) {
                String url = null;
                if (successful && response instanceof CTAOfferClickResponse) {
                    url = ((CTAOfferClickResponse) response).getClickUrl();
                }
                // The screen closes only when a click URL came back.
                if (url != null) {
                    ActivityManager.moveToMarket(ComplexVideoOfferActivity.this, url, actionType);
                    finish();
                } else if (dialog != null) {
                    dialog.stopProgress();
                }
            }
        });
        if (dialog != null) {
            dialog.startProgress();
        }
        AsyncTaskManager.getInstance().execute(request);
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            CTADialog shown = dialog;
            // Cleared before dismissing, so request answers that arrive late see null and leave
            // the dialog alone.
            dialog = null;
            // Removed first, or the dismiss would call finish on a screen that is already being
            // destroyed.
            shown.setOnDismissListener(null);
            shown.dismiss();
        }
        if (videoView != null) {
            // Stops the player so nothing keeps playing after the screen is gone.
            videoView.stopPlayback();
            videoView = null;
        }
        super.onDestroy();
        // Cleared last, after super.onDestroy.
        SDKResultManager.setComplexVideoOpen(false);
    }
}
