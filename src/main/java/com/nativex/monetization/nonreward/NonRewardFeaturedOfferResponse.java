package com.nativex.monetization.nonreward;

import com.nativex.monetization.communication.responses.GetFeaturedOfferResponse;

/**
 * The reply to the non-reward featured offer request.
 */
public class NonRewardFeaturedOfferResponse extends GetFeaturedOfferResponse {
}
