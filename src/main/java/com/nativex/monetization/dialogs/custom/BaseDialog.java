package com.nativex.monetization.dialogs.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Dialog without a title or window frame whose content is a vertical LinearLayout; the views
 * added stack from the top.
 */
public class BaseDialog extends Dialog
{
	private LinearLayout content;

	public BaseDialog(Context context)
	{
		super(context);
		init(context);
	}

	public BaseDialog(Context context, int theme)
	{
		super(context, theme);
		init(context);
	}

	private void init(Context context)
	{
		// This must come before setContentView, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With a transparent window, only the content layout's background shows, and
		// setDialogBackground sets that background.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		setContentView(content);
	}

	public void addView(View view)
	{
		// Views go into the vertical layout rather than the window, so they stack in the order
		// they are added.
		content.addView(view);
	}

	public void addView(View view, ViewGroup.LayoutParams params)
	{
		content.addView(view, params);
	}

	/**
	 * A null drawable clears the background.
	 */
	public void setDialogBackground(Drawable background)
	{
		content.setBackgroundDrawable(background);
	}
}
