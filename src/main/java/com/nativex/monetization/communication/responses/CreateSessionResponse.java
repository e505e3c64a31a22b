package com.nativex.monetization.communication.responses;

import com.google.gson.Gson;
import com.nativex.common.Log;
import com.nativex.common.Response;
import com.nativex.monetization.business.Session;

/**
 * The reply to the create-session request.
 */
public class CreateSessionResponse extends Response {

    /**
     * Null when the reply holds no session id.
     */
    public Session getSession() {
        try {
            Session session = new Gson().fromJson(getResponse(), Session.class);
            // A reply that parses but has no session id counts as no session, just like one that
            // fails to parse.
            return session != null && session.getSessionId() != null ? session : null;
        } catch (Exception e) {
            Log.d("Cannot parse CreateSession json response");
            return null;
        }
    }
}
