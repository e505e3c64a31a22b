/*
 * Web view client for Interstitial that turns link loads from the ad page into actions. Dismiss
 * links fire the dismiss callback, and a feedback link hands the context to
 * SupportMailData.sendEmail. Every other link fires the proceed callback, and the parent client
 * then opens it through ActivityManager.moveToMarket.
 */
package com.nativex.monetization.nonreward;

import android.webkit.WebView;

import com.nativex.monetization.manager.SDKResultManager;
import com.nativex.monetization.util.SupportMailData;

class Interstitial$InterstitialWebViewClient extends NonRewardWebView$CustomWebViewClient {
    final Interstitial interstitial;
    
    Interstitial$InterstitialWebViewClient(Interstitial interstitial) {
        super(interstitial);
        this.interstitial = interstitial;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean retVal = true;
        
        // Either prefix counts as a dismiss, and retVal stays true so the WebView does not load
        // the pseudo-URL.
        if (url.startsWith("webview:dismissView") || url.startsWith("w3imaap:dismissView")) {
            if (interstitial.processSDKEvents) {
                SDKResultManager.actionComplete(6);
            }
            if (interstitial.listener != null) {
                interstitial.listener.onDismiss(view);;
            }
        } else if (url.startsWith("webview:sendFeedback")) {
            SupportMailData sd = new SupportMailData();
            sd.sendEmail(interstitial.getContext());
        } else {           
            if (interstitial.processSDKEvents) {
                SDKResultManager.userLeavesApp(6);
            }
            if (interstitial.onProceedListener != null) {
                interstitial.onProceedListener.onProceed(view);
            }
            // The parent client also returns true, so every branch returns true and the WebView
            // never loads a link itself.
            retVal = super.shouldOverrideUrlLoading(view, url);
        }

        return retVal;
    }
}
