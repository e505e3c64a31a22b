/*
 * Posts a request for qualified CTA offers to a fixed configured endpoint, with the body built
 * from an offer id. It runs only after setOfferId has been called, and only while a session
 * exists.
 */
package com.nativex.monetization.communication.requests;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.communication.responses.GetCTAOffersResponse;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.SessionManager;

public class GetCTAOffersRequest extends Request
{
    private boolean shouldExecute = false;
    /**
     * Defaults to 0, but that value is never sent, because shouldExecute stays false until
     * setOfferId runs.
     */
    private long offerId;

    public GetCTAOffersRequest()
    {
        this.setHttpAction(HTTP_ACTION.POST);
        this.setRequestType("GetCTAOffers");
        setUrl(ServerConfig.applyConfiguration("PublicServices/CtaApiRestV1.svc/Offer/Qualified/Get"));
    }

    @Override
    public void generateRequest()
    {
        setRequest(MonetizationJsonRequestManager.getCTAOffersBody(offerId));
    }

    @Override
    public Response generateResponse()
    {
        return new GetCTAOffersResponse();
    }
    
    public void setOfferId(long offerId)
    {
    	this.offerId = offerId;
    	shouldExecute = true;
    }

    @Override
    public boolean shouldExecute()
    {
    	if(!SessionManager.hasSession())
    		return false;
        return shouldExecute;
    }
}
