/*
 * Sends any link starting with the https Play Store address to the market, tagged with the action
 * type captured when this scheme was built.
 */
package com.nativex.monetization.custom.views;

import android.content.Context;

import com.nativex.monetization.manager.ActivityManager;

public class WebOfferwallWebView$CustomUrlScheme$GooglePlayUrl implements CustomUrlScheme {
	private Integer actionType = 0;
	
	public WebOfferwallWebView$CustomUrlScheme$GooglePlayUrl(Integer actionType){
		this.actionType = actionType;
	}
	
	@Override
	public void doAction(String url, Context context) {
		ActivityManager.moveToMarket(context, url, actionType);
	}

	@Override
	public String getUrlString() {
		return "https://play.google.com/";
	}

}
