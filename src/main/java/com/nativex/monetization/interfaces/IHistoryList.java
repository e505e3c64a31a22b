package com.nativex.monetization.interfaces;

import android.view.View.OnClickListener;

import com.nativex.monetization.business.GetOfferHistoryResponseData;
import com.nativex.monetization.manager.ItemManager;

/**
 * The list of past offers shown by the history screen.
 */
public interface IHistoryList {

    /**
     * Shows or hides the progress indicator
     *
     * @param show true to show it
     */
    void showProgress(boolean show);

    /**
     * Shows the history entries held by the item manager
     *
     * @param itemManager the downloaded history
     */
    void loadHistory(ItemManager<GetOfferHistoryResponseData> itemManager);

    /**
     * Called when downloading the next page failed
     */
    void loadMoreFailed();

    /**
     * Sets the listener called when the user asks for more entries
     *
     * @param onLoadMore listener to call
     */
    void setOnLoadMore(OnClickListener onLoadMore);

    /**
     * Releases the views and images
     */
    void release();
}
