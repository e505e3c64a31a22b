/*
 * Shows an offerwall page with JavaScript on and caching off, and routes its links: the view
 * builds its own web and chrome clients, which read its offerwall url, scheme list, action type
 * and listeners. Host checks and reloads use the offerwall url, which stays null until a valid one
 * is set. Back navigation is custom, skipping duplicate history entries and reloading the
 * offerwall rather than stepping back onto it.
 */
package com.nativex.monetization.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nativex.common.Log;
import com.nativex.monetization.interfaces.OnWebOfferwallEvent;
import com.nativex.monetization.listeners.OnWebViewProgressChanged;

import java.util.ArrayList;
import java.util.List;

public class WebOfferwallWebView extends WebView {
	
	List<CustomUrlScheme> customUrlSchemes;
	String offerwallUrl;
	/**
	 * Static, so the last listener set on any instance serves every offerwall view.
	 */
	static OnWebOfferwallEvent listener;
	OnWebViewProgressChanged onProgressChanged;
	Integer actionType = 0;
	
	public WebOfferwallWebView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public WebOfferwallWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WebOfferwallWebView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		CustomWebViewClient client = new CustomWebViewClient(this);
		CustomChromeViewClient chromeClient = new CustomChromeViewClient(this);
		setWebViewClient(client);
		setWebChromeClient(chromeClient);
		
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		
		setupCustomUrlSchemes();
		getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
	
	private boolean isMainOfferwallUrl(String url) {
		// url must be non-null; an unset offerwallUrl never matches.
		boolean res = url.equals(offerwallUrl);
		return res;
	}
	
	private void loadOfferwall() {
		clearView();
		loadUrl( offerwallUrl );
		Log.d("OfferwallUrl: " + offerwallUrl);
	}
	
	private void setupCustomUrlSchemes() {
		customUrlSchemes = new ArrayList<CustomUrlScheme>();
		customUrlSchemes.add( new WebOfferwallWebView$CustomUrlScheme$Market( this.actionType ) );
		customUrlSchemes.add( new WebOfferwallWebView$CustomUrlScheme$MarketUrl( this.actionType ) );
		customUrlSchemes.add( new WebOfferwallWebView$CustomUrlScheme$GooglePlayUrl ( this.actionType ) );
		customUrlSchemes.add( new WebOfferwallWebView$CustomUrlScheme$CloseOfferwall() );
		customUrlSchemes.add( new WebOfferwallWebView$CustomUrlScheme$SendFeedback() );		
		customUrlSchemes.add( new WebOfferwallWebView$CustomUrlScheme$ComplexVideoOffer( this.actionType ) );
	}
	
	/**
	 * Unlike WebView's own, this navigates as a side effect: true means a back step or offerwall
	 * reload has already started. Walking back from the current entry, it skips entries whose url
	 * equals the one after them; e.g. history [X, A, A] at index 2 compares A with A, then A with
	 * X at i = 1, and calls goBackOrForward(1 - 2 - 1 = -2) to land on X.
	 */
	public boolean canGoBack() {
		WebBackForwardList history = this.copyBackForwardList();

		if (history != null && history.getSize() > 0) {
			int currentIndex = history.getCurrentIndex();
			String currentUrl = history.getCurrentItem().getUrl();
			if(isMainOfferwallUrl(currentUrl)) {
				return false;
			}

			for (int i = currentIndex; i > 0; i--) {
				currentUrl = history.getItemAtIndex(i).getUrl();
				String historyUrl = history.getItemAtIndex(i - 1).getUrl();
				Log.d("WebOfferwallView: currentUrl = " + currentUrl + "; historyUrl = " + historyUrl);

				if (!currentUrl.equals(historyUrl)) {
					// A step back onto the offerwall reloads it fresh instead of using history.
					if (isMainOfferwallUrl(historyUrl)) {
						loadOfferwall();
					}
					else {
						goBackOrForward(i - currentIndex - 1);
					}
					Log.d("WebOfferwallView: different urls - going back " + (i - currentIndex - 1) + " steps");
					return true;
				}
			}
		}

		// Reached on empty history or when every entry back to the first has the current url.
		return false;
	}

	@Override
	public void destroy() {
		try {
			destroyDrawingCache();
			// The view is detached from its parent before the native destroy; any exception is
			// logged and swallowed.
			if (this.getParent() != null)
				((ViewGroup) this.getParent()).removeView(this);
			super.destroy();
		} catch (Exception e) {
			Log.e("Exception caught while releasing web view");
		}
	}

	public void onActivityResume() {
		// Reloads the offerwall from its start, dropping any page the user had moved to.
		loadOfferwall();
	}

	/**
	 * The schemes are built again, so that they report the new action type.
	 */
	public void setActionType(Integer actionType) {
		this.actionType = actionType;
		setupCustomUrlSchemes();
	}
	
	public void setOfferwallUrl( String offerwallUrl ) {
		// Null or non-http(s) values are ignored and the previous url kept.
		if( offerwallUrl != null && ( offerwallUrl.startsWith( "http://" ) || offerwallUrl.startsWith("https://") ) )
			this.offerwallUrl = offerwallUrl;
	}
	
	public void setOnCloseOfferwall( OnWebOfferwallEvent listener ) {
		WebOfferwallWebView.listener = listener;
	}
	
	public void setOnProgressChangedListener( OnWebViewProgressChanged listener ) {
		this.onProgressChanged = listener;
	}
}
