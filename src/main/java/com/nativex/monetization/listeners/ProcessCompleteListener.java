package com.nativex.monetization.listeners;

/**
 * Told whether a download ended well.
 */
public interface ProcessCompleteListener {
    /**
     * onSuccess is called when the download ended well, and onFailure otherwise.
     */
    void onSuccess();

    void onFailure();
}
