package com.nativex.monetization.listeners;

import com.nativex.monetization.nonreward.Interstitial;

/**
 * For Unity hosts: gets the loaded interstitial view to show itself.
 */
public interface OnInterstitialDownloadCompleteUnity extends OnInterstitialDownloadComplete {
    /**
     * Unity hosts receive the view itself as well as the success flag.
     */
    void downloadCompleteUnity(Interstitial interstitial);
}
