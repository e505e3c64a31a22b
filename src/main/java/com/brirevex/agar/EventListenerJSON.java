package com.brirevex.agar;

import org.json.JSONObject;

/**
 * Receives the events that the playback script sends with brirevex.java_event,
 * with the data as JSON.  Called on the Brirevex worker thread.
 */
public interface EventListenerJSON {
    /**
     * Like EventListener, but the data arrives as a JSONObject rather than as a Map.
     */
    void onEvent(String event, JSONObject data);
}
