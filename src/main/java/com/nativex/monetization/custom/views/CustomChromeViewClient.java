/*
 * Forwards each page-load progress update to the owning offerwall web view's progress listener,
 * when one is set.
 */
package com.nativex.monetization.custom.views;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomChromeViewClient extends WebChromeClient {

	final WebOfferwallWebView webView;

	CustomChromeViewClient( WebOfferwallWebView webView ) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		
		// The listener is read on every call, so one set later still takes effect.
		if( webView.onProgressChanged != null ) {
			webView.onProgressChanged.progressChanged( view, newProgress );
		}
	}
	
}
