/*
 * Posts a request for qualified offers, with the body built from the OfferDownloadParams passed to
 * setDownloadParams, and times the execution under the NativeRewardDiscoveryWall key. The run flag
 * starts true and is cleared by generateRequest when no params were set. A session is always
 * required.
 */
package com.nativex.monetization.communication.requests;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.common.StatsDManager;
import com.nativex.monetization.communication.responses.GetQualifiedOffersResponse;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.OfferDownloadParams;
import com.nativex.monetization.manager.SessionManager;

public class GetQualifiedOffersRequest extends Request {
    private OfferDownloadParams params = null;
    private boolean shouldExecute = true;

    public GetQualifiedOffersRequest() {
        this.setHttpAction(HTTP_ACTION.POST);
        this.setRequestType("GetQualifiedOffers");
        setUrl(ServerConfig.applyConfiguration("PublicServices/AfppApiRestV1.svc/Offer/Qualified/Get"));
    }

    @Override
    public void generateRequest() {
        // Null params leave the body unset and clear the flag, so any later shouldExecute returns
        // false. A later setDownloadParams does not restore the flag.
        if (params == null)
            shouldExecute = false;
        else
            setRequest(MonetizationJsonRequestManager.getQualifiedOffersRequest(params));
    }

    @Override
    public Response generateResponse() {
        return new GetQualifiedOffersResponse();
    }

    @Override
    protected void postExecuteImmediatelyAfter() {
        StatsDManager.recordTime("NativeRewardDiscoveryWall");
    }

    /**
     * Pairs with postExecuteImmediatelyAfter under the same key, so the recorded time covers the
     * request's execution.
     */
    @Override
    protected void preExecuteJustBefore() {
        StatsDManager.timestamp("NativeRewardDiscoveryWall");
    }

    public void setDownloadParams(OfferDownloadParams params) {
        this.params = params;
    }

    @Override
    public boolean shouldExecute() {
        if(!SessionManager.hasSession()){
            return false;
        }
        return shouldExecute;
    }
}
