package com.nativex.monetization.communication.responses;

import com.nativex.common.Response;

/**
 * The reply to a rich-media click report: text that holds SUCCESS when the click was taken.
 */
public class TrackMRAIDClickResponse extends Response {
}
