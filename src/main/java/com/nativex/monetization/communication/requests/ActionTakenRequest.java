/*
 * Sends an ActionTaken GET request with no body. The constructor sets the type and method but no
 * URL, and only a call to setUrl makes shouldExecute return true. It does not check for a session.
 */
package com.nativex.monetization.communication.requests;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.monetization.communication.responses.ActionTakenResponse;

public class ActionTakenRequest extends Request
{
    private boolean shouldExecute = false;

    public ActionTakenRequest()
    {
        setRequestType("ActionTaken");
        setHttpAction(HTTP_ACTION.GET);
    }

    @Override
    public void generateRequest()
    {
    }

    @Override
    public Response generateResponse()
    {
        return new ActionTakenResponse();
    }

    @Override
    public void setUrl(String url)
    {
        super.setUrl(url);
        shouldExecute = true;
    }

    @Override
    public boolean shouldExecute()
    {
        return shouldExecute;
    }
}
