/*
 * Handles the webview:sendFeedback link by calling sendFeedback on the offerwall event listener
 * shared by all offerwall views, doing nothing when none is set.
 */
package com.nativex.monetization.custom.views;

import android.content.Context;

import com.nativex.common.Log;

public class WebOfferwallWebView$CustomUrlScheme$SendFeedback implements CustomUrlScheme {

	@Override
	public void doAction(String url, Context context) {
		Log.w("Should send Feedback");
		if( WebOfferwallWebView.listener != null )
			WebOfferwallWebView.listener.sendFeedback();
	}

	@Override
	public String getUrlString() {
		return "webview:sendFeedback";
	}

}
