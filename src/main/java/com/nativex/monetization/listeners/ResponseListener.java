package com.nativex.monetization.listeners;

/**
 * Told when a download has finished.
 */
public interface ResponseListener {

    /**
     * @param success true when the download succeeded
     */
    void onComplete(boolean success);
}
