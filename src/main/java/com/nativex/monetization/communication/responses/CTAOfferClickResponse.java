package com.nativex.monetization.communication.responses;

/**
 * The reply to a click on a CTA offer: the URL that takes the user to the offer.
 */
public class CTAOfferClickResponse extends SaveOfferClickResponse {
}
