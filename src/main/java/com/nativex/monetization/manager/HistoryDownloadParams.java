package com.nativex.monetization.manager;

/**
 * The page of history to download.
 */
public class HistoryDownloadParams extends DownloadParams {

    public HistoryDownloadParams(DownloadParams params) {
        // Only the two int ends are copied, so the two objects share no state.
        super(params);
    }
}
