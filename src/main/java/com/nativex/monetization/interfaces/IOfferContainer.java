package com.nativex.monetization.interfaces;

import android.view.View.OnClickListener;

/**
 * The list of offers shown by the offerwall.
 */
public interface IOfferContainer {

    /**
     * Adds the offer at the index of the offer manager
     *
     * @param index index of the offer
     * @param inFront true to add it first
     */
    void addOffer(int index, boolean inFront);

    /**
     * Adds the load more control at the end of the list
     *
     * @param clickListener listener called to load more offers
     */
    void addLoadMore(OnClickListener clickListener);

    /**
     * Removes the load more control
     */
    void removeLoadMore();

    /**
     * Removes all offers
     */
    void clearOffers();

    /**
     * Returns how many offers fit on a screen of the given size
     *
     * @param parentWidth width in pixels
     * @param parentHeight height in pixels
     */
    int getOffersPerScreen(int parentWidth, int parentHeight);

    /**
     * Shows the progress indicator
     */
    void showProgress();

    /**
     * Hides the progress indicator
     */
    void hideProgress();

    /**
     * Returns true when the offers are shown in a grid
     */
    boolean isGridView();

    /**
     * Shows every offer held by the offer manager
     *
     * @param loadMoreClickListener listener called to load more offers
     */
    void loadOffersFromOfferManager(OnClickListener loadMoreClickListener);

    /**
     * Releases the views and images
     */
    void release();

    /**
     * Returns the list to its first state
     */
    void reset();

    /**
     * Scrolls to the offer at the index
     *
     * @param index index of the offer
     */
    void scrollToOffer(int index);

    /**
     * Shows the offers in a grid or in a single column
     *
     * @param grid true for a grid
     */
    void showInGrid(boolean grid);
}
