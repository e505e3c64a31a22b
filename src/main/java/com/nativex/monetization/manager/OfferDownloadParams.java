package com.nativex.monetization.manager;

import com.nativex.monetization.enums.SortOrder;

/**
 * The page of offers to download and their order.
 */
public class OfferDownloadParams extends DownloadParams {
    private final SortOrder sortOrder;

    public OfferDownloadParams(DownloadParams params, SortOrder sortOrder) {
        super(params);
        // A null order falls back to SortOrder.DEFAULT, so getSortOrder never returns null.
        this.sortOrder = sortOrder == null ? SortOrder.DEFAULT : sortOrder;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }
}
