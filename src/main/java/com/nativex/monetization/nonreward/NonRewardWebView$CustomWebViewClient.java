package com.nativex.monetization.nonreward;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nativex.common.Log;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.SDKResultManager;

/**
 * Custom web view client class for non reward web views. Intercepts each url loading request, opens it through the
 * market handler and reports that the user leaves the app.
 */
public class NonRewardWebView$CustomWebViewClient extends WebViewClient {
    final NonRewardWebView webView;

    /**
     * Keeps the owning view so its type is read at intercept time.
     */
    protected NonRewardWebView$CustomWebViewClient(NonRewardWebView webView) {
        super();
        this.webView = webView;
    }

    /**
     * Every navigation is opened through ActivityManager and reported as leaving the app.
     * Returning true stops the WebView from loading it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("NonRewardWebView: Intercepted url - " + url);
        ActivityManager.moveToMarket(webView.getContext(), url, webView.type);
        SDKResultManager.userLeavesApp(webView.type);

        return true;
    }
}
