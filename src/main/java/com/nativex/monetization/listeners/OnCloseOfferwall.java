package com.nativex.monetization.listeners;

/**
 * Told when the offerwall must close.
 */
public interface OnCloseOfferwall {

    /**
     * The implementer closes the offerwall screen itself.
     */
    void closeOfferwall();
}
