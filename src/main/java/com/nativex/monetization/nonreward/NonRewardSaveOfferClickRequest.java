/*
 * POST request that records a click on an offer, building its JSON body from the offer given to
 * setOffer and producing a NonRewardSaveOfferClickResponse.
 */
package com.nativex.monetization.nonreward;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.SessionManager;

public class NonRewardSaveOfferClickRequest extends Request {

    /**
     * Must be set through setOffer before generateRequest runs, because the body is built from
     * this field.
     */
    private OfferBasic offer;

    public NonRewardSaveOfferClickRequest() {
        super();

        String relativePath = "PublicServices/MaapApiRestV1.svc/Device/Offer/Click/Put";
        setUrl(ServerConfig.applyConfiguration(relativePath));

        setRequestType("NonRewardSaveOfferClick");
        setHttpAction(Request.HTTP_ACTION.POST);
    }

    public Response generateResponse() {
        NonRewardSaveOfferClickResponse response = new NonRewardSaveOfferClickResponse();
        return response;
    }

    public void generateRequest() {
        String nonRewardSaveOfferClickBody = MonetizationJsonRequestManager.getNonRewardSaveOfferClickBody(offer);

        // A null body leaves the request body unset.
        if (nonRewardSaveOfferClickBody != null) {
            setRequest(nonRewardSaveOfferClickBody);
        }
    }

    public void setOffer(OfferBasic offer) {
        this.offer = offer;
    }

    @Override
    public boolean shouldExecute() {
        // Returning false when there is no session skips the request.
        if (!SessionManager.hasSession()) {
            return false;
        }

        return true;
    }
}
