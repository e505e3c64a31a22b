/*
 * Callback fired when the user follows a non-dismiss interstitial link.
 */
package com.nativex.monetization.nonreward;

import android.webkit.WebView;

public interface Interstitial$OnProceed {
    void onProceed(WebView view);
}
