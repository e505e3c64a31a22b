package com.nativex.monetization.nonreward;

import com.nativex.monetization.communication.responses.SaveOfferClickResponse;

/**
 * The reply to a saved non-reward offer click: the URL that takes the user to the offer.
 */
public class NonRewardSaveOfferClickResponse extends SaveOfferClickResponse {
}
