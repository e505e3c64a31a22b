package com.nativex.monetization.business;

/**
 * An offer with all its details, as the featured offer requests return it.
 */
public class OfferFull extends OfferBasic {
}
