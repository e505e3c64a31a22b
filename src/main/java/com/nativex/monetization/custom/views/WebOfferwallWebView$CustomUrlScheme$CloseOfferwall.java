/*
 * Handles the webview:dismissView link by asking the offerwall event listener, shared by all
 * offerwall views, to close the offerwall, if one is set.
 */
package com.nativex.monetization.custom.views;

import android.content.Context;

import com.nativex.common.Log;

public class WebOfferwallWebView$CustomUrlScheme$CloseOfferwall implements CustomUrlScheme {

	@Override
	public void doAction(String url, Context context) {
		Log.w("Should close the WebOFferwall");
		if( WebOfferwallWebView.listener != null )
			WebOfferwallWebView.listener.closeOfferwall();
	}

	@Override
	public String getUrlString() {
		return "webview:dismissView";
	}

}
