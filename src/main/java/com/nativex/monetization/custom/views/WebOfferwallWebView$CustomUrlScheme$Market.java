package com.nativex.monetization.custom.views;

import android.content.Context;

import com.nativex.monetization.manager.ActivityManager;

public class WebOfferwallWebView$CustomUrlScheme$Market implements CustomUrlScheme {
	
	private Integer actionType = 0;
	
	public WebOfferwallWebView$CustomUrlScheme$Market(Integer actionType){
		this.actionType = actionType;
	}

	/**
	 * Uses the actionType given at construction.
	 */
	@Override
	public void doAction(String url, Context context) {
		ActivityManager.moveToMarket(context, url, actionType);
	}

	@Override
	public String getUrlString() {
		return "market://";
	}

}
