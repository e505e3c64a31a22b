/*
 * Posts a request for the featured offer to a fixed configured endpoint. The body needs no
 * arguments, and the request runs whenever a session exists. The pre- and post-execute hooks stamp
 * and record a timing under the same key, so the recorded time spans the execution.
 */
package com.nativex.monetization.communication.requests;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.common.StatsDManager;
import com.nativex.monetization.communication.responses.GetFeaturedOfferResponse;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.SessionManager;

public class GetFeaturedOfferRequest extends Request
{
    public GetFeaturedOfferRequest()
    {
        setRequestType("GetFeaturedOffer");
        setUrl(ServerConfig.applyConfiguration("PublicServices/AfppApiRestV1.svc/Offer/Featured/Get"));
        setHttpAction(HTTP_ACTION.POST);
    }

    @Override
    public void generateRequest()
    {
        setRequest(MonetizationJsonRequestManager.getFeaturedOfferRequest());
    }

    @Override
    public Response generateResponse()
    {
        return new GetFeaturedOfferResponse();
    }

    /**
     * Must use the same key as preExecuteJustBefore, so the recorded time pairs with that
     * timestamp.
     */
    @Override
    protected void postExecuteImmediatelyAfter() {
        StatsDManager.recordTime("GetFeaturedOffer");
    }

    @Override
    protected void preExecuteJustBefore() {
        StatsDManager.timestamp("GetFeaturedOffer");
    }

    @Override
    public boolean shouldExecute() {
        return SessionManager.hasSession();
    }

}
