package com.nativex.monetization.business;

import com.google.gson.annotations.SerializedName;

/**
 * The session the server gave; every monetization request carries it.
 */
public class Session {
    @SerializedName("SessionId")
    private String sessionId;

    public Session(String sessionId) {
        // Stored as given; a null id is accepted.
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
