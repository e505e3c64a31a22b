package com.nativex.monetization.nonreward;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Custom web view class for non reward ads which extends Android WebView. Holds all the setting adjustments needed for showing the non reward content.
 * Also adds the necessary web view client to intercept the url loadings.
 */
public class NonRewardWebView extends WebView {
    /**
     * Type code passed to the market and result reports; subclasses set their own.
     */
    protected int type = 0;

    public NonRewardWebView(Context context) {
        super(context);
        init();
    }

    public NonRewardWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NonRewardWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs during superclass construction, so the overridden _setWebViewClient runs before
     * subclass fields are initialized.
     */
    private void init() {
        _setWebViewClient();

        // Enable Java Script
        getSettings().setJavaScriptEnabled(true);
        String ua = "Apache-HttpClient/UNAVAILABLE (java 1.4)";
        getSettings().setUserAgentString(ua);
    }

    /**
     * Method for setting the web view client. Could be overridden if there is a need to attach a different web view client.
     */
    protected void _setWebViewClient() {
        setWebViewClient(new NonRewardWebView$CustomWebViewClient(this));
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
