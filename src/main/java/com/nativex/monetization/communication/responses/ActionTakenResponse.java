package com.nativex.monetization.communication.responses;

import com.nativex.common.Response;

/**
 * The reply to an action-taken report; only its status counts.
 */
public class ActionTakenResponse extends Response {
}
