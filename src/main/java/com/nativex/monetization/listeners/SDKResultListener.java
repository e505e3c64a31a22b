package com.nativex.monetization.listeners;

import com.nativex.monetization.enums.SDKResult;

/**
 * The host's listener for the SDK's results: an action (see SDKResult.getActionName) completed,
 * failed or took the user out of the app.
 */
public interface SDKResultListener {
    /**
     * actionType is boxed and may be null, while getActionName takes an int, so check for null
     * before passing it.
     */
    void onSDKResult(SDKResult result, Integer actionType);
}
