/*
 * Holds a single bottom-aligned text line for the thanks message, sized by
 * CTADialogTitle.THANKS_TEXT_SIZE and colored with the theme's congratulations color. setText
 * replaces the line, and release detaches it.
 */
package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

class ThanksTitle extends LinearLayout
{
	final CTADialogTitle owner;
	
	private TextView titleText;
	
	public ThanksTitle(CTADialogTitle mOwner, Context context)
	{
		super(context);
		owner = mOwner;
		
		init();
	}
	
	public ThanksTitle(CTADialogTitle mOwner, Context context, AttributeSet attrs)
	{
		super(context, attrs);
		owner = mOwner;
		
		init();
	}

	private void init()
	{		
		titleText = new TextView(getContext());				
		addView(titleText);
	
		// Fill width so the text spans the whole title area.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;		
		titleText.setLayoutParams(params);		
		
		titleText.setId(CTADialogTitle.ID_THANKS_TITLE_TEXT);
		titleText.setTextColor(ThemeManager.getColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_TITLE_CONGRATULATIONS_TEXT_COLOR));
		
		setupViews();
	}

	/**
	 * Package-private and final; Title calls it to set the message.
	 */
	final void setText(String text)
	{
		titleText.setText(text);
	}	
	
	private void setupViews()
	{
		titleText.setTextSize(CTADialogTitle.THANKS_TEXT_SIZE);
		titleText.setTextColor(ThemeManager.getColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_TITLE_CONGRATULATIONS_TEXT_COLOR));
	}
	
	public void release()
	{
		removeAllViews();
	}
}
