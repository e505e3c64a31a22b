package com.nativex.monetization.manager;

import com.nativex.monetization.business.Session;
import com.nativex.monetization.communication.ServerRequestManager;

/**
 * The current server session. The session requests set and clear it on the request thread, in
 * their turn, so the requests queued after them see the change.
 */
public class SessionManager {
    private static volatile Session session = null;
    private static volatile boolean creating = false;

    public static boolean hasSession() {
        return session != null;
    }

    public static String getSessionId() {
        // The volatile field is read once, so a session cleared between the check and the call
        // cannot throw.
        Session s = session;
        return s != null ? s.getSessionId() : null;
    }

    public static Session getSession() {
        return session;
    }

    public static void setSession(Session newSession) {
        session = newSession;
    }

    public static void setCreating(boolean isCreating) {
        creating = isCreating;
    }

    /**
     * Asks for a session unless one is being made. The request makes none if there is a session
     * when its turn comes, so a session that an end queued before it closes is not counted.
     */
    public static void createSession() {
        // Only a flag is checked here. The session request itself decides, in its turn, whether a
        // session is still needed.
        if (!creating)
            ServerRequestManager.getInstance().createSession();
    }

    public static void endSession() {
        // The session is cleared on the request thread when the end request runs, not in this
        // call.
        ServerRequestManager.getInstance().endSession();
    }
}
