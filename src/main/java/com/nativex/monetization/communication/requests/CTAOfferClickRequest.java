/*
 * Posts a CTA offer click to a fixed configured endpoint, with the body built from the offer
 * passed to setCTAOffer. The request stays off until setCTAOffer is called, and then it runs only
 * while a session exists.
 */
package com.nativex.monetization.communication.requests;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.business.CTAOffer;
import com.nativex.monetization.communication.responses.CTAOfferClickResponse;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.SessionManager;

public class CTAOfferClickRequest extends Request
{
    /**
     * Set only by setCTAOffer, so a request built without an offer never runs.
     */
    private boolean shouldExecute = false;
    private CTAOffer offer;

    public CTAOfferClickRequest()
    {
        this.setHttpAction(HTTP_ACTION.POST);
        this.setRequestType("CTAOfferClick");
        setUrl(ServerConfig.applyConfiguration("PublicServices/CtaApiRestV1.svc/Device/Offer/Click/Put"));
    }

    @Override
    public void generateRequest()
    {
        setRequest(MonetizationJsonRequestManager.getCTAOfferClickBody(offer));
    }

    @Override
    public Response generateResponse()
    {
        return new CTAOfferClickResponse();
    }

    public void setCTAOffer(CTAOffer offer)
    {
        this.offer = offer;
        shouldExecute = true;
    }

    @Override
    public boolean shouldExecute()
    {
        // The session check comes first, so a request that has an offer still waits for a session.
        if(!SessionManager.hasSession())
        	return false;
        return shouldExecute;
    }
}
