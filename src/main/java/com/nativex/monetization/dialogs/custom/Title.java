/*
 * Stacks a thanks view and a reward view in a fading switcher. They are added in that order, so
 * the thanks view is the first child and the reward view the second. Text setters forward to the
 * matching child and do nothing once release has nulled it.
 */
package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.nativex.monetization.custom.views.FadingViewSwitcher;

class Title extends FadingViewSwitcher
{
	final CTADialogTitle owner;
	RewardTitle secondaryTitle;
	ThanksTitle primaryTitle;
	
	public Title(CTADialogTitle mOwner, Context context)
	{
		super(context);
		
		owner = mOwner;

		init();
	}

	public Title(CTADialogTitle mOwner, Context context, AttributeSet patts)
	{
		super(context, patts);

		owner = mOwner;

		init();
	}

	private void init()
	{	
		primaryTitle = new ThanksTitle(owner, getContext());
		secondaryTitle = new RewardTitle(owner, getContext());
		primaryTitle.setId(CTADialogTitle.ID_THANKS_TITLE);
		secondaryTitle.setId(CTADialogTitle.ID_REWARD_TITLE);
		addView(primaryTitle);
		addView(secondaryTitle);

		// Each child gets its own params, both full width and bottom-aligned, so switching between
		// them does not shift the text line.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		primaryTitle.setLayoutParams(params);

		params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		secondaryTitle.setLayoutParams(params);
	}

	public void release()
	{
		if (primaryTitle != null)
		{
			primaryTitle.release();
			primaryTitle = null;
		}
		if (secondaryTitle != null)
		{
			secondaryTitle.release();
			secondaryTitle = null;
		}
		// Removes the children from the switcher after each has cleared its own views.
		removeAllViews();
	}
	
	public void setPrimaryText(String text)
	{
		if (primaryTitle != null)
		{
			primaryTitle.setText(text);
		}
	}
	
	public void setSecondaryText(String number, String currency)
	{
		if (secondaryTitle != null)
		{
			secondaryTitle.setText(number, currency);
		}
	}
}
