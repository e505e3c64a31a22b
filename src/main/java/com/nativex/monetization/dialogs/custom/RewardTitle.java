/*
 * Shows a reward line as three side-by-side texts: a two-line earned label, a bold quantity and a
 * currency name, all in the theme's reward color. init creates the views, gives them ids and sets
 * their layout, then setupViews applies sizes, text and color. setText later fills in the quantity
 * and the currency.
 */
package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

class RewardTitle extends LinearLayout
{
	final CTADialogTitle owner;
	
	private TextView earnedText;
	private TextView quantity;
	private TextView currency;
	
	public RewardTitle(CTADialogTitle mOwner, Context context)
	{
		super(context);
		
		owner = mOwner;
		
		init();
	}

	public RewardTitle(CTADialogTitle mOwner, Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		owner = mOwner;
		
		init();
	}

	private void init()
	{
		earnedText = new TextView(getContext());
		quantity = new TextView(getContext());
		currency = new TextView(getContext());
		earnedText.setId(CTADialogTitle.ID_REWARD_TITLE_EARNED);
		quantity.setId(CTADialogTitle.ID_REWARD_TITLE_QUANTITY);
		currency.setId(CTADialogTitle.ID_REWARD_TITLE_CURRENCY);
		
		addView(earnedText);
		addView(quantity);
		addView(currency);

		// Only the currency view carries weight, 1 of a sum of 1, so it absorbs the width left
		// after the label and the quantity.
		setWeightSum(1);		
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pins the two-line label to the bottom of the row beside the larger quantity text.
		params.gravity = Gravity.BOTTOM;
		params.setMargins(0, 0, 10, 0);
		earnedText.setLayoutParams(params);
		
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 10, 0);
		quantity.setLayoutParams(params);
		
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		currency.setLayoutParams(params);
		
		this.setupViews();		
	}

	private void setupViews()
	{
		// The color is read once at setup; later theme changes do not recolor these views.
		int color = ThemeManager.getColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_TITLE_REWARD_TEXT_COLOR);

		earnedText.setTextSize(CTADialogTitle.EARNED_TEXT_SIZE);
		earnedText.setShadowLayer(1, 0, -2, Color.BLACK);
		// Fixed two-line label; the line break stacks the words so they sit beside the quantity.
		earnedText.setText("You've\nearned");
		earnedText.setGravity(Gravity.CENTER_VERTICAL);
		
		quantity.setTextSize(CTADialogTitle.QUANTITY_TEXT_SIZE);
		quantity.setShadowLayer(1, 0, -2, Color.BLACK);
		quantity.setTypeface(Typeface.DEFAULT_BOLD);		
		quantity.setGravity(Gravity.CENTER_VERTICAL);
		
		currency.setTextSize(CTADialogTitle.CURRENCY_TEXT_SIZE);
		currency.setShadowLayer(1, 0, -2, Color.BLACK);
		currency.setGravity(Gravity.CENTER_VERTICAL);
		
		earnedText.setTextColor(color);
		quantity.setTextColor(color);
		currency.setTextColor(color);
	}
	
	public void release()
	{
		removeAllViews();
	}
	
	public void setText(String number, String coin)
	{
		quantity.setText(number);
		// Example: setText("50", "Coins") shows 50 and Coins!; only the currency gets the
		// exclamation mark.
		currency.setText(coin + "!");
	}
}
