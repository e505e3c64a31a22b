package com.nativex.monetization.custom.views;

import android.content.Context;

import com.google.gson.Gson;
import com.nativex.common.Log;
import com.nativex.monetization.business.CVOParams;
import com.nativex.monetization.manager.ActivityManager;

public class WebOfferwallWebView$CustomUrlScheme$ComplexVideoOffer implements CustomUrlScheme {
	private String urlScheme = "complexvideo://";
	private Integer actionType = 0;
	
	public WebOfferwallWebView$CustomUrlScheme$ComplexVideoOffer(Integer actionType){
		this.actionType = actionType;
	}
	@Override
	public void doAction(String url, Context context) {
		CVOParams cvoParams = new CVOParams();
		try {
			String jsonString = url.replace( urlScheme, "" );
			Gson gson  = new Gson();
			cvoParams = gson.fromJson( jsonString, CVOParams.class);
		}
		catch( Exception e ) {
			Log.e("WebOfferwallWebView: Exception caught while deserializing ComplexVideoOffer params", e);
			return;
		}
		// Gson yields null for an empty body, as when the link is only the prefix.
		if( cvoParams == null ) {
			Log.e("WebOfferwallWebView: ComplexVideoOffer params must not be null");
			return;
		}
		// Incomplete params are dropped without a log entry.
		if( !cvoParams.isComplete() )
			return;
		
		ActivityManager.startComplexVideoOfferActivity(context, cvoParams.getVideoUrl(), cvoParams.getActionUrl(), cvoParams.getSelectedCurrencyId(), cvoParams.getOfferId(), actionType);
	}

	@Override
	public String getUrlString() {
		return urlScheme;
	}

	
}
