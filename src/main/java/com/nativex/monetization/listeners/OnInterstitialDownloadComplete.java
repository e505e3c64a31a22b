package com.nativex.monetization.listeners;

/**
 * Told whether the interstitial was downloaded.
 */
public interface OnInterstitialDownloadComplete {
    /**
     * This is called when the download ends, with false if it failed.
     */
    void downloadComplete(boolean success);
}
