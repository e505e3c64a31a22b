package com.nativex.monetization.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nativex.common.StatsDManager;
import com.nativex.monetization.custom.views.WebOfferwallWebView;
import com.nativex.monetization.interfaces.OnWebOfferwallEvent;
import com.nativex.monetization.listeners.OnWebViewProgressChanged;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.manager.ImageCacheManager;
import com.nativex.monetization.manager.MonetizationSharedDataManager;
import com.nativex.monetization.manager.SDKResultManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.theme.ThemeManager;
import com.nativex.monetization.util.SupportMailData;

/**
 * Provides an Activity for showing a web offerwall in a web view with a
 * progress bar. Only one instance is kept open at a time.
 */
public class WebOfferwallActivity extends Activity {

    /**
     * Read in onCreate and passed to SDKResultManager both to cancel its callback and, in
     * onDestroy, to complete the action; defaults to 0 when the extra is absent.
     */
    public static final String EXTRA_ACTION_TYPE = "actionType";
    private int actionType = 0;

    /**
     * Add this when launching the offerwall, to indicate if it is a reward
     * based offerwall.
     */
    public static final String EXTRA_OFFERWALL_TYPE = "offerwallType";
    public static final int TYPE_NON_REWARD_WEB_OFFERWALL = 0;
    public static final int TYPE_REWARD_WEB_OFFERWALL = 1;

    int offerwallType = 0;

    /**
     * Static so it spans instances: a second launch while one is open finishes itself at once.
     * Reset only in onDestroy.
     */
    private static boolean instantiated = false;

    private WebOfferwallWebView webView;
    private RelativeLayout layout;

    private String url;

    /**
     * Passed straight to LayoutParams, so this is raw pixels, not dp.
     */
    public static final int PROGRESS_BAR_HEIGHT = 7;

    ProgressBar progressBar;

    /**
     * Fixed id so the progress bar can be aligned to the top of the web view in the
     * RelativeLayout.
     */
    public static final int LAYOUT_WEBVIEW_ID = 344324;


    /**
     * The listener called when the offerwall is closed.
     */
    private OnWebOfferwallEvent onOfferwallCloseListener = new OnWebOfferwallEvent() {
        @Override
        public void closeOfferwall() {
            finish();
        }

		@Override
		public void sendFeedback() {
            new SupportMailData().sendEmail(WebOfferwallActivity.this);
		}
    };

    /**
     * The listener called when the web view is loading a page and updates the
     * progress.
     */
    private OnWebViewProgressChanged onProgressChanged = new OnWebViewProgressChanged() {
        @Override
        public void progressChanged(WebView view, int newProgress) {
            // Values strictly between 0 and 100 mean loading; 0 or 100 (or anything outside)
            // counts as load finished, records the elapsed time and hides the bar.
            if (newProgress > 0 && newProgress < 100) {
                if (progressBar != null) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            } else {
                // Types other than the two constants record no timing.
                switch (offerwallType) {
                    case TYPE_NON_REWARD_WEB_OFFERWALL:
                        StatsDManager.recordTime("NonRewardWebDiscoveryWall");
                        break;
                    case TYPE_REWARD_WEB_OFFERWALL:
                        StatsDManager.recordTime("RewardWebDiscoveryWall");
                        break;
                }

                if (progressBar != null) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // When the web view has history nothing happens here; back navigation inside the page is
        // left to the web view.
        if (!webView.canGoBack()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Marked open before the duplicate check; a second instance that finishes at once leaves
        // the open state to the instance already showing.
        SDKResultManager.setWebOfferwallOpen(true);
        super.onCreate(savedInstanceState);

        MonetizationSharedDataManager.setContext(getApplicationContext());

        // The callback for this action type is cancelled even if this instance then finishes as a
        // duplicate.
        actionType = getIntent().getIntExtra(EXTRA_ACTION_TYPE, 0);
        SDKResultManager.cancelCallback(actionType);

        DensityManager.getDeviceScreenSize(this);
        MonetizationSharedDataManager.checkTheme();

        // Other than the first time this activity is open, this code ensures
		// that when this activity is no longer relevant it will be closed.
        if (instantiated) {
            finish();
            return;
        }
        instantiated = true;

        // A missing extra gives a null url, which is passed unchanged to setOfferwallUrl.
        url = getIntent().getStringExtra(
                "WebDiscoveryWallUrl");
        offerwallType = getIntent().getIntExtra(EXTRA_OFFERWALL_TYPE, TYPE_NON_REWARD_WEB_OFFERWALL);

        layout = new RelativeLayout(this);

        // Create the web view that shows the offerwall
        webView = new WebOfferwallWebView(this);

        // Create a progress bar to display while the page loads
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        webView.setLayoutParams(params);
        webView.setId(WebOfferwallActivity.LAYOUT_WEBVIEW_ID);
        webView.setBackgroundColor(Color.WHITE);

        // Sets the layout params for the progress bar - width of the screen.
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                PROGRESS_BAR_HEIGHT);

        // Make sure the progress bar is at the top of the web view
        params.addRule(RelativeLayout.ALIGN_TOP, WebOfferwallActivity.LAYOUT_WEBVIEW_ID);
        progressBar.setLayoutParams(params);

        // Add the webview and progress bar to the layout
        layout.addView(webView);
        layout.addView(progressBar);

        // Make the content take up the full window size.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        setContentView(layout,lp);

        // Listeners are attached before the url is set so the first progress events of the load
        // are seen.
        webView.setOnProgressChangedListener(onProgressChanged);
        webView.setOnCloseOfferwall(onOfferwallCloseListener);
        webView.setActionType(actionType);
        webView.setOfferwallUrl(url);

        // Time stamp the offerwall load
        switch (offerwallType) {
            case TYPE_NON_REWARD_WEB_OFFERWALL:
                StatsDManager.timestamp("NonRewardWebDiscoveryWall");
                break;
            case TYPE_REWARD_WEB_OFFERWALL:
                StatsDManager.timestamp("RewardWebDiscoveryWall");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A duplicate finished in onCreate before it made its web view.
        if (webView == null) {
            super.onDestroy();
            return;
        }

        // Cleared first so a new launch is accepted once this instance is being destroyed.
        instantiated = false;

        if (webView != null) {
            // The close listener is detached before destroying so it cannot call finish on this
            // torn-down activity.
            webView.setOnCloseOfferwall(null);
            webView.destroy();
            webView = null;
        }

        if (layout != null) {
            layout.removeAllViews();
            layout = null;
        }

        // Reports the action as complete for the action type read in onCreate.
        SDKResultManager.actionCompleteStandardDelay(actionType, true);

        SessionManager.createSession();
        super.onDestroy();

        SDKResultManager.setWebOfferwallOpen(false);
        ThemeManager.reset();
    }

    @Override
    public void onLowMemory() {
        ImageCacheManager.getInstance().releaseLater();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionManager.endSession();
        // The image cache is only scheduled for release when the activity is leaving; onResume
        // cancels a pending release.
        if (this.isFinishing()) {
            ImageCacheManager.getInstance().releaseLater();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionManager.createSession();
        if(webView != null) {
            webView.onActivityResume();
        }

        ImageCacheManager.getInstance().stopReleasingCache();
    }

}
