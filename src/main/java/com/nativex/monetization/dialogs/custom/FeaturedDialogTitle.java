package com.nativex.monetization.dialogs.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

/**
 * Title bar of the featured offer dialog: the title on the left, a close button at the top right.
 */
public class FeaturedDialogTitle extends LinearLayout
{
	private TextView title;
	private Button close;

	public FeaturedDialogTitle(Context context)
	{
		super(context);

		title = new TextView(context);
		close = new Button(context);
		// The size is in sp, TextView's default unit.
		title.setTextSize(20);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setTextColor(ThemeManager.getColor(ThemeElementTypes.VIDEO_ACTION_DIALOG_TITLE_CONGRATULATIONS_TEXT_COLOR));
		ThemeManager.setViewBackground(close, ThemeElementTypes.VIDEO_ACTION_DIALOG_CLOSE_BUTTON_BACKGROUND);
		ThemeManager.setViewBackground(this, ThemeElementTypes.VIDEO_ACTION_DIALOG_TITLE_BACKGROUND);

		// The close button uses CTADialogTitle's size, converted from dp to pixels; for example,
		// 30 dp at density 2.0 gives 60 px. The cast truncates rather than rounds.
		int closeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CTADialogTitle.CLOSE_BUTTON_SIZE, getResources().getDisplayMetrics());
		// Fill width with weight 1 lets the title take whatever width the close button leaves in
		// the row.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		titleParams.setMargins(10, 5, 0, 5);
		titleParams.gravity = Gravity.CENTER_VERTICAL;
		LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(closeSize, closeSize);
		closeParams.setMargins(0, 5, 5, 0);
		// Gravity is top right, so the button stays in the corner even when the title wraps onto
		// several lines.
		closeParams.gravity = Gravity.TOP | Gravity.RIGHT;

		// The layout keeps LinearLayout's default horizontal orientation, so the title and the
		// button sit side by side.
		addView(title, titleParams);
		addView(close, closeParams);
	}

	public void setTitle(String text)
	{
		if (title != null)
		{
			title.setText(text);
		}
	}

	public void setOnCloseClickListener(View.OnClickListener listener)
	{
		if (close != null)
		{
			close.setOnClickListener(listener);
		}
	}

	/**
	 * After release, setTitle and setOnCloseClickListener do nothing, and both backgrounds are
	 * dropped.
	 */
	public void release()
	{
		if (close != null)
		{
			close.setOnClickListener(null);
			close.setBackgroundDrawable(null);
			close = null;
		}
		title = null;
		setBackgroundDrawable(null);
		removeAllViews();
	}
}
