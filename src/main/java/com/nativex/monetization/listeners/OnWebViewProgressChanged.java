package com.nativex.monetization.listeners;

import android.webkit.WebView;

/**
 * Told when a web view's loading progress changes.
 */
public interface OnWebViewProgressChanged {

    /**
     * @param view the web view
     * @param newProgress progress from 0 to 100
     */
    void progressChanged(WebView view, int newProgress);
}
