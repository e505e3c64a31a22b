package com.brirevex.agar;

import java.util.Map;

/**
 * Receives the events that the playback script sends with brirevex.java_event.
 * Called on the Brirevex worker thread.
 */
public interface EventListener {
    /**
     * Keys and values are whatever the script put in its dict, so check their types before
     * casting.
     */
    void onEvent(String event, Map<?, ?> data);
}
