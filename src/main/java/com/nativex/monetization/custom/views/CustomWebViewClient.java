/*
 * Decides where each link followed in the offerwall goes: urls on the offerwall's host load in the
 * view, urls starting with a registered prefix run that scheme's action, and all others are handed
 * to the market.
 */
package com.nativex.monetization.custom.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nativex.common.Log;
import com.nativex.monetization.manager.ActivityManager;

import java.net.MalformedURLException;
import java.net.URL;

class CustomWebViewClient extends WebViewClient {

	final WebOfferwallWebView webView;

	CustomWebViewClient( WebOfferwallWebView webView ) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("CustomWebView url: " + url);
		boolean shouldOverride = false;
		try {
			// Urls on the offerwall's own host are loaded inside the web view
			try
			{
				URL urlObj = new URL( url );
				URL offerwallUrlObj = new URL( webView.offerwallUrl );
				
				Log.d("WebOfferwallHost: urlHost -> " + urlObj.getHost() + "\t offerwallHost -> " + offerwallUrlObj.getHost() );
				
				if( urlObj.getHost().equals( offerwallUrlObj.getHost() ) )
					return false;

			}
			catch( MalformedURLException mue ) {}
			
			// The first matching prefix wins, in the order setupCustomUrlSchemes adds them.
			for( CustomUrlScheme scheme : webView.customUrlSchemes ) {
				if( url.startsWith( scheme.getUrlString() ) ) {
					scheme.doAction( url, view.getContext() );
					shouldOverride = true;
					break;
				}
			}
			
			// No custom scheme matched the url, so hand it over to the market
			if( !shouldOverride ) {
				ActivityManager.moveToMarket( view.getContext(), url, webView.actionType );
				shouldOverride = true;
			}
		}
		catch( Exception e ) {
			Log.e("WebOfferwallWebView: Exception caught in shouldOverrideUrlLoading", e);
		}
		
		return shouldOverride;
	}

}
