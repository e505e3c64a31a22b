/*
 * Posts a request for the device's offer history, with the body built from the params passed to
 * setParams. The run flag starts true, but generateRequest clears it when no params were set, so
 * the request then reports that it should not run. A session is needed too.
 */
package com.nativex.monetization.communication.requests;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.communication.responses.GetHistoryResponse;
import com.nativex.monetization.manager.HistoryDownloadParams;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.SessionManager;

public class GetHistoryRequest extends Request {
    private HistoryDownloadParams params = null;
    private boolean shouldExecute = true;

    public GetHistoryRequest() {
        this.setRequestType("GetHistoryRequest");
        this.setHttpAction(HTTP_ACTION.POST);
        setUrl(ServerConfig.applyConfiguration("PublicServices/AfppApiRestV1.svc/Device/Offer/History/Get"));
    }

    @Override
    public void generateRequest() {
        // With null params no body is set and the flag turns false, so later shouldExecute calls
        // refuse to run. Setting params afterwards does not turn the flag back on.
        if (params == null)
            shouldExecute = false;
        else
            setRequest(MonetizationJsonRequestManager.getHistoryBody(params));
    }

    @Override
    public Response generateResponse() {
        return new GetHistoryResponse();
    }

    public void setParams(HistoryDownloadParams params) {
        this.params = params;
    }

    @Override
    public boolean shouldExecute() {
        if(!SessionManager.hasSession())
            return false;
        return shouldExecute;
    }
}
