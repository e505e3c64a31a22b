/*
 * Sends links starting with the http market details address to the market, passing the action type
 * captured when this scheme was constructed.
 */
package com.nativex.monetization.custom.views;

import android.content.Context;

import com.nativex.monetization.manager.ActivityManager;

public class WebOfferwallWebView$CustomUrlScheme$MarketUrl implements CustomUrlScheme {

	private Integer actionType = 0;

	public WebOfferwallWebView$CustomUrlScheme$MarketUrl(Integer actionType) {
		this.actionType = actionType;
	}

	@Override
	public void doAction(String url, Context context) {
		ActivityManager.moveToMarket(context, url, actionType);
	}

	@Override
	public String getUrlString() {
		return "http://market.android.com/details?id=";
	}

}
