/*
 * Posts a click on a standard offer to a fixed configured endpoint. While building the body, it
 * records that same offer as the selected offer in OfferManager. It runs only while a session
 * exists and an offer has been set.
 */
package com.nativex.monetization.communication.requests;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.communication.responses.SaveOfferClickResponse;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.OfferManager;
import com.nativex.monetization.manager.SessionManager;

public class SaveOfferClickRequest extends Request
{
    private OfferBasic offer;
    public SaveOfferClickRequest()
    {
        setRequestType("SaveOfferClick");
        setHttpAction(HTTP_ACTION.POST);
        setUrl(ServerConfig.applyConfiguration("PublicServices/AfppApiRestV1.svc/Device/Offer/Click/Put"));
    }

    @Override
    public void generateRequest()
    {
        // This happens while the body is built, before any response, so the selection does not
        // depend on the click succeeding.
        OfferManager.getInstance().setSelectedOffer(offer);
        setRequest(MonetizationJsonRequestManager.getSaveOfferClickRequest(offer));
    }

    @Override
    public Response generateResponse()
    {
        return new SaveOfferClickResponse();
    }

    public void setOffer(OfferBasic offer)
    {
        this.offer = offer;
    }

    @Override
    public boolean shouldExecute()
    {
        return SessionManager.hasSession() && offer != null;
    }
}
