package com.nativex.common;

/**
 * Called on the main thread once a request has run; a request that was skipped or failed reports
 * false.
 */
public interface OnRequestCompletedListener {
    /**
     * The callers shown here read response only when successful is true.
     */
    void requestCompleted(boolean successful, Response response);
}
