/*
 * Shows an offer's full message as HTML inside a WebView wrapped in a scroll view. setText wraps
 * the text in html and gray font tags and loads it over a transparent background, keeping the raw
 * text for getText. release removes the WebView from its parent and destroys it.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.nativex.common.Log;

public class ScrollTextView extends ScrollView
{
	private WebView textView = null;
	final OfferDescriptionLayout owner;

	private String text;
	
	public ScrollTextView(OfferDescriptionLayout owner, Context context)
	{
		super(context);

		this.owner = owner;
		
		textView = new WebView(context);
    textView.getSettings().setJavaScriptEnabled(true);
		
		this.addView(textView);
	}
	
	public String getText() 
	{
		return text;
	}
	
	public void release()
	{
    try
    {
      textView.destroyDrawingCache();
      if(textView.getParent() != null)
        ((ViewGroup) textView.getParent()).removeView(textView);
      
      textView.destroy();
    }
    catch(Exception e)
    {
      Log.e("Exception caught while releasing web view");
    }
	}
	
	public void setText(String text)
	{
      // The text goes in as markup, so any tags inside the message render as HTML.
      String html = "<html>" + text + "</html>";
      html = "<font color='gray'>" + html + "</font>";
      
		this.text = text;
		// A color of 0 is fully transparent ARGB, letting the screen's themed background show
		// through the page.
		textView.setBackgroundColor(0);
        textView.loadDataWithBaseURL(null, html,
                "text/html", "utf-8", null);
	}
	
	@SuppressWarnings("deprecation")
	public void setTextSize(int textSize)
	{
		textView.getSettings().setDefaultFontSize(textSize);
	}
}
