package com.nativex.monetization.communication.requests;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.business.Session;
import com.nativex.monetization.communication.responses.CreateSessionResponse;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.SessionManager;

/**
 * Asks the server for a new session when its turn comes and there is none then (the requests
 * queued before it may have ended one or made one). The session is stored as soon as the reply is
 * read, on the request thread, so the requests queued behind this one already have it.
 */
public class CreateSessionRequest extends Request {
    private CreateSessionResponse response;

    public CreateSessionRequest() {
        setRequestType("CreateSession");
        setHttpAction(HTTP_ACTION.POST);
        setUrl(ServerConfig.applyConfiguration("PublicServices/AfppApiRestV1.svc/Session/Create"));
    }

    @Override
    public void generateRequest() {
        // The body is built when the request runs, not when it is queued.
        setRequest(MonetizationJsonRequestManager.getCreateSessionBody());
    }

    @Override
    public Response generateResponse() {
        response = new CreateSessionResponse();
        return response;
    }

    @Override
    protected void postExecuteImmediatelyAfter() {
        // Set by generateResponse before sending; with no session nothing is stored, yet the
        // creating flag is still cleared.
        Session session = response.getSession();
        if (session != null)
            SessionManager.setSession(session);
        SessionManager.setCreating(false);
    }

    @Override
    public boolean shouldExecute() {
        // The runner checks this again after the body is built; a session made by an earlier
        // queued request makes this one skip.
        return !SessionManager.hasSession();
    }
}
