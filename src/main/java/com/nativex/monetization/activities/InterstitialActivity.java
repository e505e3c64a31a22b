package com.nativex.monetization.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.nativex.monetization.manager.SDKResultManager;
import com.nativex.monetization.nonreward.Interstitial;
import com.nativex.monetization.nonreward.Interstitial$OnDismiss;
import com.nativex.monetization.nonreward.Interstitial$OnProceed;

/**
 * Full-screen web page: an interstitial ad (its HTML handed in, events reported with action type 6)
 * or a page loaded from its URL (privacy policy, FAQ). The page's dismiss link or Back closes it.
 */
public class InterstitialActivity extends Activity {

    public static final String EXTRA_URL = "InterstitialUrl";
    /**
     * Int colour of the page background; 0 (the default) keeps it transparent.
     */
    public static final String EXTRA_BACKGROUND_COLOR = "InterstitialBackgroundColor";
    /**
     * HTML of an interstitial ad, shown with the URL as its base; without it the URL is loaded.
     */
    public static final String EXTRA_HTML = "InterstitialHtml";

    private Interstitial interstitial = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else so the flag is already on if onCreate finishes at once;
        // finishing from onCreate still reaches onDestroy, which clears it.
        SDKResultManager.setInterstitialOpen(true);
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, or Android refuses the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        String body = intent.getStringExtra(EXTRA_HTML);

        interstitial = new Interstitial(this, intent.getIntExtra(EXTRA_BACKGROUND_COLOR, 0));
        interstitial.setOnDismissListener(new Interstitial$OnDismiss() {
            @Override
            public void onDismiss(WebView view) {
                finish();
            }
        });
        setContentView(interstitial);

        // HTML takes precedence over the URL, which then only serves as the base for relative
        // links.
        if (body != null) {
            // Only an ad page handles SDK events and can proceed; a plain URL page can only be
            // dismissed.
            interstitial.setProcessSDKEvents(true);
            interstitial.setOnProceedListener(new Interstitial$OnProceed() {
                @Override
                public void onProceed(WebView view) {
                    finish();
                }
            });
            interstitial.loadDataWithBaseURL(url, body, "text/html", "UTF-8", null);
        } else if (url != null) {
            interstitial.loadUrl(url);
        } else {
            // Neither extra was given, so there is nothing to show.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed with the activity and the reference dropped.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        SDKResultManager.setInterstitialOpen(false);
    }
}
