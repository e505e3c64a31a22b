package com.nativex.monetization.communication.requests;

import com.nativex.common.Request;
import com.nativex.common.Response;
import com.nativex.common.ServerConfig;
import com.nativex.monetization.manager.MonetizationJsonRequestManager;
import com.nativex.monetization.manager.SessionManager;
import com.nativex.monetization.manager.SharedPreferenceManager;

/**
 * Ends the current session when its turn comes: the requests queued before it still run in the
 * session, the ones after it don't. The ended session's id and end time are kept for the next
 * session request.
 */
public class EndSessionRequest extends Request {

    /**
     * The request type and URL are fixed here, so every end-session request goes to the same
     * endpoint.
     */
    public EndSessionRequest() {
        setRequestType("EndSession");
        setHttpAction(HTTP_ACTION.POST);
        setUrl(ServerConfig.applyConfiguration("PublicServices/AfppApiRestV1.svc/Session/End"));
    }

    @Override
    public void generateRequest() {
        // The id has to be read before the session is cleared, because after setSession(null)
        // there is nothing left to store or send.
        String sessionId = SessionManager.getSessionId();
        SessionManager.setSession(null);
        SharedPreferenceManager prefs = new SharedPreferenceManager();
        prefs.storePreviousSessionId(sessionId);
        // The end time is stored as text, in milliseconds since the epoch.
        prefs.storePreviousSessionEndTime(String.valueOf(System.currentTimeMillis()));
        // The body is built from the id read above, since the session manager no longer holds one.
        setRequest(MonetizationJsonRequestManager.getEndSessionBody(sessionId));
    }

    @Override
    public Response generateResponse() {
        return new Response();
    }

    /**
     * Checked before and after the body is built; the session is gone after it, so the check
     * keeps to the request's own body.
     */
    @Override
    public boolean shouldExecute() {
        return SessionManager.hasSession() || getRequest() != null;
    }
}
