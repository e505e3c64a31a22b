package com.nativex.monetization.communication.responses;

import com.nativex.common.Response;

/**
 * The reply to a rich-media video report: text that holds SUCCESS when the progress was taken.
 */
public class TrackMRAIDVideoResponse extends Response {
}
