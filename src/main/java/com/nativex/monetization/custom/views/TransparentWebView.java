/*
 * Extends Interstitial so its background stays transparent. The background is set to transparent
 * and a software layer is requested when the view is constructed, and again after every loadData,
 * loadDataWithBaseURL and loadUrl call, because each load path passes through makeTransparent
 * afterwards.
 */
package com.nativex.monetization.custom.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.nativex.common.Log;
import com.nativex.monetization.nonreward.Interstitial;

import java.lang.reflect.Method;

public class TransparentWebView extends Interstitial {
	
	public TransparentWebView(Context context) {
		super(context);
		makeTransparent();
	}
	
	public TransparentWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		makeTransparent();
	}
	
	public TransparentWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		makeTransparent();
	}
	
	private void init() {
		makeTransparent();
	}
	
	private void makeTransparent() {
		// setLayerType is reached by reflection (it is inherited from View, so getMethod finds it).
		// Any failure is only logged at debug level, and the background is still set to
		// transparent afterwards.
		try {
			Method setLayerType = this.getClass().getMethod("setLayerType", new Class[] { int.class, Paint.class});
			setLayerType.setAccessible(true);
			setLayerType.invoke(this, LAYER_TYPE_SOFTWARE, null);
		} catch(Exception e) {
			Log.d("TransparentWebView: Cannat access setLayerType(), must be API < 11", e);
		}
		
		// Transparency is applied both as a background colour and as an explicit transparent
		// ColorDrawable.
		setBackgroundColor(Color.TRANSPARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	@Override
	public void loadData(String data, String mimeType, String encoding) {
		// Transparency is reapplied after the superclass has handled the load, so any background
		// it sets is replaced.
		super.loadData(data, mimeType, encoding);
		makeTransparent();
	}
	@Override
	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
		makeTransparent();
	}
	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
		makeTransparent();
	}
}
