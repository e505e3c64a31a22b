package com.nativex.monetization.manager;

/**
 * The range of items the next page download asks for (both ends included).
 */
public class DownloadParams {
    private final int startIndex;
    /**
     * The range is inclusive, so 0 to 9 covers 10 items.
     */
    private final int stopIndex;

    public DownloadParams(int startIndex, int stopIndex) {
        this.startIndex = startIndex;
        this.stopIndex = stopIndex;
    }

    protected DownloadParams(DownloadParams params) {
        this(params.startIndex, params.stopIndex);
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getStopIndex() {
        return stopIndex;
    }
}
