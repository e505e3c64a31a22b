/*
 * Builds a dialog title bar: a horizontal row holding a two-state title switcher and a fixed-size
 * close button, themed through ThemeManager. The constructor creates the children, then styles
 * them, then sets their layout parameters. Each public method forwards to the title or the close
 * button and logs and swallows any exception instead of throwing it. switchText moves the title
 * between a thanks line and a reward line, and release drops the title so later text calls do
 * nothing.
 */
package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nativex.common.Log;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

public class CTADialogTitle extends LinearLayout
{
	/**
	 * Side of the square close button, passed through DensityManager.getDIP and used as both width
	 * and height.
	 */
	public final static int CLOSE_BUTTON_SIZE = 30;

	/**
	 * Fixed view ids for this bar and its nested title views; Title, RewardTitle and ThanksTitle
	 * set them so each child can be found by id.
	 */
	public final static int ID_CLOSE           = 1004;
	public final static int ID_TITLE           = 89585;
	public final static int ID_REWARD_TITLE    = 6780;
	public final static int ID_THANKS_TITLE    = 6789;
	public final static int ID_THANKS_TITLE_TEXT = 6781;
	public final static int ID_REWARD_TITLE_EARNED = 6782;
	public final static int ID_REWARD_TITLE_QUANTITY = 6783;
	public final static int ID_REWARD_TITLE_CURRENCY = 6784;

	
	/**
	 * Text sizes in scaled pixels that RewardTitle and ThanksTitle read when they build their
	 * views. They are not final, so a change only affects titles created afterwards.
	 */
	static int EARNED_TEXT_SIZE = 16;
	static int QUANTITY_TEXT_SIZE = 32;
	static int CURRENCY_TEXT_SIZE = 18;
	static int THANKS_TEXT_SIZE = 25;
	
	private Button close;
	private Title  title;
	
	public CTADialogTitle(Context context)
	{
		super(context);

		// Order matters: the attribute and layout-param steps dereference close and title, which
		// exist only after createViews.
		init();
		createViews(context);
		setViewAttributes();
		setViewLayoutParams();
	}

	private void createViews(Context context)
	{		
		title = new Title(this, context);
		close = new Button(context);
		
		title.setId(ID_TITLE);
		close.setId(ID_CLOSE);		

		addView(title);
		addView(close);		
	}

	private void init()
	{}

	private void setViewAttributes()
	{
		// With a weight sum of 1 and the title weighted 1, the title takes the width left after
		// the fixed-size close button.
		setWeightSum(1.0f);
		
		ThemeManager.setViewBackground(close, ThemeElementTypes.VIDEO_ACTION_DIALOG_CLOSE_BUTTON_BACKGROUND);
		ThemeManager.setViewBackground(this, ThemeElementTypes.VIDEO_ACTION_DIALOG_TITLE_BACKGROUND);		
	}

	private void setViewLayoutParams()
	{		
		LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(DensityManager.getDIP(getContext(), CLOSE_BUTTON_SIZE), DensityManager.getDIP(getContext(), CLOSE_BUTTON_SIZE));
		// These margins are raw pixels, unlike the density-scaled button size.
		closeParams.setMargins(0, 5, 5, 0);
		closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
		close.setLayoutParams(closeParams);
		
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		titleParams.setMargins(10, 5, 0, 5);
		titleParams.gravity = Gravity.CENTER_VERTICAL;
		title.setLayoutParams(titleParams);
	}
	
	public void release()
	{
		try
		{
			if (title != null)
			{
				title.release();
				// Nulling the title makes setPrimaryText, setSecondaryText and switchText silent
				// no-ops after release.
				title = null;
			}
			if (close != null)
			{
				close.setBackgroundDrawable(null);
				close.setOnClickListener(null);
			}
			setBackgroundDrawable(null);
		}catch(Exception e)
		{
			Log.d("CTADialogTitle: Caught unexpected exception in release().");
			e.printStackTrace();
		}		
	}

	public void setOnCloseListener(View.OnClickListener listener)
	{
		try
		{
			if (close != null)
			{
				close.setOnClickListener(listener);
			}
		}catch(Exception e)
		{
			Log.e("CTADialogTitle: Unexpected exception caught in setOnCloseListener()");
			e.printStackTrace();
		}		
	}
	
	public void setPrimaryText(String text)
	{
		try
		{
			if (title != null)
			{
				title.setPrimaryText(text);
			}
		}catch(Exception e)
		{
			Log.e("CTADialogTitle: Unexpected exception caught in setPrimaryText()");
			e.printStackTrace();
		}		
	}

	public void setSecondaryText(String number, String currency)
	{
		try
		{
			if (title != null)
			{
				title.setSecondaryText(number, currency);
			}
		}catch(Exception e)
		{
			Log.e("CTADialogTitle: Unexpected exception caught in setSecondaryText()");
			e.printStackTrace();
		}
	}
	
	public void switchText()
	{
		try
		{
			if (title != null)
			{
				// Asks the switcher to show its next child, moving between the thanks view and the
				// reward view.
				title.showNext();
			}
		}catch(Exception e)
		{
			Log.e("CTADialogTitle: Unexpected exception caught in switchText()");
			e.printStackTrace();
		}
	}	
}
