/*
 * WebView for interstitial ads that sets type 6, keeps either a transparent or a chosen
 * background, and routes link clicks through Interstitial$InterstitialWebViewClient. That client
 * reads listener, onProceedListener and processSDKEvents from this object. The background is
 * applied again after every load call, so a color given to setInterstitialBackgroundColor takes
 * effect on the next load. destroy() detaches the view from its parent before releasing the
 * WebView.
 */
package com.nativex.monetization.nonreward;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.nativex.common.Log;

import java.util.Map;

public class Interstitial extends NonRewardWebView {
    Interstitial$OnDismiss listener = null;
    Interstitial$OnProceed onProceedListener = null;
    boolean processSDKEvents = false;
    private int backgroundColor = 0;

    public Interstitial(Context context) {
        super(context);
        init();
    }
    
    public Interstitial(Context context, int backgroundColor) {
        super(context);
        this.backgroundColor = backgroundColor;
        init();
    }

    public Interstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Interstitial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // init runs after the parent constructor, which has already installed the client through
        // the overridden _setWebViewClient. type is read by the parent client when it reports to
        // ActivityManager and SDKResultManager.
        this.type = 6;
        makeTransparent();
    }

    private void makeTransparent() {
        // Zero means no color was chosen, so both the background color and the background drawable
        // are set to transparent.
        if (backgroundColor == 0) {
            setBackgroundColor(Color.TRANSPARENT);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            setBackgroundColor(backgroundColor);
        }
    }

    @Override
    protected void _setWebViewClient() {
        setWebViewClient(new Interstitial$InterstitialWebViewClient(this));
    }

    public void destroy() {
        // Only the dismiss listener is cleared. Exceptions during teardown are logged and
        // swallowed.
        listener = null;
        try {
            destroyDrawingCache();

            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            super.destroy();
        } catch (Exception e) {
            Log.e("Exception caught while releasing web view");
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);

        makeTransparent();
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);

        makeTransparent();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);

        makeTransparent();
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);

        makeTransparent();
    }
    
    /**
     * Only stores the color; it is applied at the next load call.
     */
    public void setInterstitialBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    
    public void setOnDismissListener(Interstitial$OnDismiss listener) {
        this.listener = listener;
    }

    public void setOnProceedListener(Interstitial$OnProceed listener) {
        onProceedListener = listener;
    }

    /**
     * SDK handles/intercepts the SDK related events.
     */
    public void setProcessSDKEvents(boolean processSDKEvents) {
        this.processSDKEvents = processSDKEvents;
    }

}
