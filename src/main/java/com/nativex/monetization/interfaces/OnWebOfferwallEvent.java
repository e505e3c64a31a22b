package com.nativex.monetization.interfaces;

/**
 * Events that a page of the web offerwall asks for.
 */
public interface OnWebOfferwallEvent {

    /**
     * Closes the web offerwall
     */
    void closeOfferwall();

    /**
     * Lets the user write to support
     */
    void sendFeedback();
}
