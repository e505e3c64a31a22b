/*
 * POST request for the featured offer endpoint that builds its JSON body through
 * MonetizationJsonRequestManager and produces a NonRewardFeaturedOfferResponse.
 */
package com.nativex.monetization.nonreward;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.SessionManager;

public class NonRewardFeaturedOfferRequest extends Request {
    public NonRewardFeaturedOfferRequest() {
        super();
        // The relative path is resolved to a full URL by ServerConfig.applyConfiguration.
        String relativePath = "PublicServices/MaapApiRestV1.svc/Offer/Featured/Get";
        setUrl(ServerConfig.applyConfiguration(relativePath));

        setRequestType("NonRewardFeaturedOffer");
        setHttpAction(Request.HTTP_ACTION.POST);
    }

    public Response generateResponse() {
        NonRewardFeaturedOfferResponse response = new NonRewardFeaturedOfferResponse();
        return response;
    }

    public void generateRequest() {
        String nonRewardFeaturedOfferBody = MonetizationJsonRequestManager.getNonRewardFeaturedOfferBody();

        // A null body leaves the request body unset rather than failing.
        if (nonRewardFeaturedOfferBody != null) {
            setRequest(nonRewardFeaturedOfferBody);
        }
    }

    @Override
    public boolean shouldExecute() {
        // The request runs only while SessionManager reports a session.
        if (!SessionManager.hasSession()) {
            return false;
        }

        return true;
    }
}
