/*
 * Pairs a url prefix with the action run for urls matching it.
 */
package com.nativex.monetization.custom.views;

import android.content.Context;

interface CustomUrlScheme {
	
	public void doAction( String url, Context context );
	
	public String getUrlString();

}
