/*
 * Callback fired when the interstitial page requests a dismissal.
 */
package com.nativex.monetization.nonreward;

import android.webkit.WebView;

public interface Interstitial$OnDismiss {
    void onDismiss(WebView view);
}
